// Stand-in for androidx.appcompat.widget.ForwardingListener (named l.ForwardingTouchListener): the
// view whose touches it forwards to a popup.
package l;

import android.view.View;

/**
 * Holds the view only: it is not a touch listener and forwards nothing.
 */
public class ForwardingTouchListener {
    public final View source;

    public ForwardingTouchListener(View source) {
        this.source = source;
    }
}
