// Stand-in for androidx.emoji2.text.TypefaceEmojiRasterizer / EmojiMetadata (also minified x_2): one emoji
// of a metadata repo; c holds the glyph-check bits. No emoji font is bundled, so its metadata item is empty.
package androidx.emoji2.text;

import java.nio.ByteBuffer;

import emojientry.MetadataEntry;

public class EmojiMetadata {
    public final Object repo;
    public final int index;
    public int c;

    public EmojiMetadata(Object repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public MetadataEntry getMetadataItem() {
        // Always a fresh blank 8-byte entry, not this emoji's entry in its repo's metadata as the
        // real one gives.
        return new MetadataEntry(ByteBuffer.allocate(8), 0);
    }

    private int codepointsVector() {
        MetadataEntry item = getMetadataItem();
        int offset = item.fieldOffset(16);
        return offset == 0 ? -1 : item.position + offset + item.buffer.getInt(item.position + offset);
    }

    public int getCodepointsLength() {
        int vector = codepointsVector();
        return vector < 0 ? 0 : getMetadataItem().buffer.getInt(vector);
    }

    public int getCodepointAt(int i) {
        return getMetadataItem().buffer.getInt(codepointsVector() + 4 + i * 4);
    }
}
