/*
 * Adapts a View.OnClickListener to a ClickableSpan, so one listener can serve a view and a text
 * range; the tapped widget is passed through.
 */
package span;

import android.text.style.ClickableSpan;
import android.view.View;

/** A tappable text range that runs its action when tapped. */
public final class LinkSpan extends ClickableSpan {
    public final View.OnClickListener action;

    public LinkSpan(View.OnClickListener action) {
        this.action = action;
    }

    @Override
    public final void onClick(View widget) {
        this.action.onClick(widget);
    }
}
