// Stand-in for androidx.appcompat.view.ActionMode.Callback (named actionmode.ModeCallback).
package actionmode;

import android.view.Menu;
import android.view.MenuItem;

import compatmenu.CompatMenu;

public interface ModeCallback {
    boolean onCreateActionMode2(CompatActionMode mode, CompatMenu menu);

    boolean onPrepareActionMode2(CompatActionMode mode, Menu menu);

    boolean onActionItemClicked2(CompatActionMode mode, MenuItem item);

    void onDestroyActionMode2(CompatActionMode mode);
}
