// Stand-in for com.google.android.material.textfield.ClearTextEndIconDelegate: the clear icon shows only
// while the field holds text.
package textfield;

import android.view.View;
import android.widget.EditText;

public class ClearableInput {
    public EditText editText;
    public View endIcon;

    public void updateVisibility() {
        if (endIcon != null && editText != null) {
            endIcon.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
