/*
 * Link handling for TextViews that turns any exception during a touch into a long toast showing
 * R.string.einlastimwebviewfehlgeschlagen.
 */
package app.calendar;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import de.privano.muellkalender.R;

public final class SafeLinkMovementMethod extends LinkMovementMethod {
    public final Context context;

    public SafeLinkMovementMethod(Context context) {
        this.context = context;
    }

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        try {
            return super.onTouchEvent(textView, spannable, motionEvent);
        } catch (Exception e) {
            Toast.makeText(this.context, (int) R.string.einlastimwebviewfehlgeschlagen, 1).show();
            // Reports the event as handled, so it is not passed on after the failure.
            return true;
        }
    }
}
