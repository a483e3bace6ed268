// Stand-in for androidx.customview.widget.ViewDragHelper (named widget.DragHelper): views settle at once.
package widget;

public class DragHelper {
    public boolean continueSettling() {
        // Always false here, while ViewDragHelper returns true while a view is still settling.
        return false;
    }
}
