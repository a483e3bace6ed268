// Stand-in for androidx.emoji2.text.MetadataRepo.Node (minified u_2): a trie of emoji code points;
// a = put.
package androidx.emoji2.text;

import android.util.SparseArray;

public class u_2 {
    public final SparseArray<u_2> children;
    public EmojiMetadata data;

    public u_2(int capacity) {
        children = new SparseArray<>(capacity);
    }

    public void a(EmojiMetadata metadata, int start, int end) {
        int codePoint = metadata.getCodepointAt(start);
        u_2 node = children.get(codePoint);
        if (node == null) {
            node = new u_2(1);
            children.put(codePoint, node);
        }
        if (end > start) node.a(metadata, start + 1, end);
        else node.data = metadata;
    }
}
