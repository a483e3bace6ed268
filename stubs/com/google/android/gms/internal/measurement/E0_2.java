// Stand-in for com.google.android.gms.internal.measurement.zzht (an encoded event): b gives its bytes
// (parameter name=value lines).
package com.google.android.gms.internal.measurement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class E0_2 {
    public final List<G0_2> params = new ArrayList<>();
    public long timestamp;

    public static D0_2 p() {
        return new D0_2();
    }

    public static void A(long timestamp, E0_2 event) {
        event.timestamp = timestamp;
    }

    /**
     * Plain text here; the library serializes the event as a protocol buffer.
     */
    public byte[] b() {
        StringBuilder text = new StringBuilder();
        for (G0_2 param : params) {
            text.append(param.name).append('=').append(param.value).append('\n');
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }
}
