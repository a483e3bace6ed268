// Stand-in for androidx.appcompat.app.ToolbarActionBar (also named compat.ToolbarBar): an action bar
// over a Toolbar, passing menu events to the window callback.
package appbar;

import android.view.Window;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

public final class ToolbarActionHost {
    public final ToolbarWidgetWrapper toolbarWrapper;
    public final Window.Callback windowCallback;

    public ToolbarActionHost(ToolbarWidgetWrapper toolbarWrapper, Window.Callback windowCallback) {
        this.toolbarWrapper = toolbarWrapper;
        this.windowCallback = windowCallback;
    }
}
