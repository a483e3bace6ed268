// Stand-in for androidx.emoji2.text.TypefaceEmojiSpan (minified y_2): marks one emoji in a text.
package androidx.emoji2.text;

import android.text.style.CharacterStyle;
import android.text.TextPaint;

public class y_2 extends CharacterStyle {
    public final EmojiMetadata metadata;

    public y_2(EmojiMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Changes nothing drawn; the real span is a ReplacementSpan that draws the emoji glyph.
     */
    @Override
    public void updateDrawState(TextPaint paint) {
    }
}
