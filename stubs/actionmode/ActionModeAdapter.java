// Stand-in for androidx.appcompat.view.SupportActionModeWrapper (named actionmode.ActionModeAdapter):
// a framework ActionMode over a support one; finish goes to the wrapped mode.
package actionmode;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public final class ActionModeAdapter extends ActionMode {
    public final Context context;
    public final CompatActionMode wrappedMode;
    public CharSequence title, subtitle;
    public View customView;

    public ActionModeAdapter(Context context, CompatActionMode wrappedMode) {
        this.context = context;
        this.wrappedMode = wrappedMode;
    }

    /**
     * These setters keep values here; the library forwards them to the wrapped mode.
     */
    @Override public void setTitle(CharSequence title) { this.title = title; }
    @Override public void setTitle(int resId) { this.title = context.getText(resId); }
    @Override public void setSubtitle(CharSequence subtitle) { this.subtitle = subtitle; }
    @Override public void setSubtitle(int resId) { this.subtitle = context.getText(resId); }
    @Override public void setCustomView(View view) { this.customView = view; }
    @Override public void invalidate() { }
    @Override public void finish() { wrappedMode.a(); }
    /**
     * The library returns the wrapped mode's menu, never null.
     */
    @Override public Menu getMenu() { return null; }
    @Override public CharSequence getTitle() { return title; }
    @Override public CharSequence getSubtitle() { return subtitle; }
    @Override public View getCustomView() { return customView; }
    @Override public MenuInflater getMenuInflater() { return new MenuInflater(context); }
}
