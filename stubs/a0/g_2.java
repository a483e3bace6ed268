// Stand-in for androidx.emoji2.viewsintegration.EmojiTextViewHelper (minified a0.g_2): no emoji font is
// bundled, so the TextView is left as it is.
package a0;

import android.widget.TextView;

public class g_2 {
    public final TextView textView;

    public g_2(TextView textView) {
        this.textView = textView;
    }
}
