// Stand-in for com.google.android.material.textfield.MaterialAutoCompleteTextView (minified T1.u_2):
// j its list popup; a(view, item) puts the chosen item's text into the field.
package T1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import l.E0_2;

public class u_2 extends AutoCompleteTextView {
    public final E0_2 j;

    public u_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        j = new E0_2(context);
    }

    public static void a(u_2 view, Object item) {
        view.setText(view.convertSelectionToString(item), false);
    }
}
