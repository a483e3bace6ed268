// Stand-in for com.google.android.datatransport.runtime.TransportContext: a = backend name, b = extras.
package x0;

import I2.d_2;

public final class TransportContext {
    public final String a;
    public final byte[] b;
    public final Object priority;

    public TransportContext(String backendName, byte[] extras, Object priority) {
        this.a = backendName;
        this.b = extras;
        this.priority = priority;
    }

    /** builder() */
    public static d_2 a() {
        return new d_2();
    }
}
