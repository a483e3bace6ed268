// Stand-in for androidx.emoji2.text.EmojiProcessor.EmojiProcessCallback (minified q_2):
// g = handleEmoji, f = getResult.
package androidx.emoji2.text;

public interface q_2 {
    boolean g(CharSequence text, int start, int end, EmojiMetadata metadata);

    Object f();
}
