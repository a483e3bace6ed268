// Stand-in for androidx.appcompat.widget.ToolbarWidgetWrapper: the Toolbar behind a ToolbarActionBar.
package androidx.appcompat.widget;

public final class ToolbarWidgetWrapper {
    public final Toolbar toolbar;

    public ToolbarWidgetWrapper(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
