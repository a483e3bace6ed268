// Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl30 (API 30+); the code merged its
// base Impl into app.calendar.AppointmentRepository, so it extends that.
package insets;

import android.view.View;
import android.view.WindowInsetsController;

import app.calendar.AppointmentRepository;

public class ModernInsetsController extends AppointmentRepository {
    public View view;
    public WindowInsetsController insetsController;

    public ModernInsetsController(View view) {
        // Leaves view and insetsController unset, where Impl30 keeps the platform controller it is
        // given.
        super(view);
    }
}
