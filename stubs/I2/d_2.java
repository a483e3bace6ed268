// Stand-in for an R8-merged datatransport class: the TransportContext builder (V = setBackendName,
// i = priority, h = extras, u = build) and an object encoder (x: writes the object's text; the messaging
// client event has no fields here).
package I2;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import x0.TransportContext;

public class d_2 {
    public String backendName;
    public Object i;
    public Object h;

    public void V(String name) {
        backendName = name;
    }

    /**
     * Builds with fields unset; the library's builder throws instead.
     */
    public TransportContext u() {
        return new TransportContext(backendName, (byte[]) h, i);
    }

    public void x(Object value, OutputStream output) throws IOException {
        output.write(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
    }
}
