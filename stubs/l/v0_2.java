// Stand-in for androidx.appcompat.widget.DropDownListView (minified l.v0_2): the list of a
// ListPopupWindow.
package l;

import android.content.Context;
import android.widget.ListView;

public class v0_2 extends ListView {
    public boolean listSelectionHidden;

    public v0_2(Context context) {
        super(context);
    }

    public final void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
    }
}
