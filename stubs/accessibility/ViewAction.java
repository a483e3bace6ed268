// Stand-in for androidx.core.view.accessibility.AccessibilityViewCommand: an accessibility action run on a view.
package accessibility;

import android.view.View;

public interface ViewAction {
    boolean perform(View view);
}
