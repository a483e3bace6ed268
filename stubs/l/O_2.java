// Stand-in for androidx.appcompat.widget.AppCompatSpinner.DropdownPopup (minified l.O_2): the
// spinner's drop-down list; M = the spinner.
package l;

import android.content.Context;
import android.widget.Spinner;

public final class O_2 extends E0_2 {
    public final Spinner M;

    /**
     * Keeps the spinner only; the real popup also anchors to it and selects the clicked item.
     */
    public O_2(Context context, Spinner spinner) {
        super(context);
        this.M = spinner;
    }
}
