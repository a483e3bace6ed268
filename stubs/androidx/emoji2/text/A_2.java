// Stand-in for androidx.emoji2.text.UnprecomputeTextOnModificationSpannable (minified A_2): a copy of
// the text that takes the emoji spans.
package androidx.emoji2.text;

import android.text.Spannable;
import android.text.SpannableString;

public class A_2 extends SpannableString {
    public A_2(Spannable text) {
        super(text);
    }
}
