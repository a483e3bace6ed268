// Stand-in for androidx.emoji2.text.flatbuffer.MetadataItem: a flatbuffers table (buffer at position).
package emojientry;

import java.nio.ByteBuffer;

public class MetadataEntry {
    public final ByteBuffer buffer;
    public final int position;

    public MetadataEntry(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    public int fieldOffset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
