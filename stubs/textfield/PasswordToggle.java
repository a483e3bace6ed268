// Stand-in for com.google.android.material.textfield.PasswordToggleEndIconDelegate: the toggle is checked
// while the password is shown.
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.Checkable;
import android.widget.EditText;

public class PasswordToggle {
    public EditText input;
    public Checkable endIcon;

    public void updateState() {
        if (endIcon != null && input != null) {
            endIcon.setChecked(!(input.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
