// Stand-in for com.google.android.datatransport.runtime.EncodedPayload.
package x0;

import u0.Encoding;

public final class EncodedPayload {
    public final Encoding encoding;
    public final byte[] bytes;

    /**
     * Accepts nulls, unlike the library, which throws NullPointerException here.
     */
    public EncodedPayload(Encoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
