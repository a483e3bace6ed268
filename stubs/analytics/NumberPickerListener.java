// Stand-in for the measurement network-result runnable (com.google.android.gms.measurement.internal): carries one
// upload's outcome to the measurement worker thread; no upload happens here, so it has nothing to report.
package analytics;

import java.io.IOException;
import java.util.Map;

public final class NumberPickerListener implements Runnable {
    public final Object source;
    public final int status;
    public final IOException error;
    public final byte[] body;
    public final Map headers;

    public NumberPickerListener(Object source, int status, IOException error, byte[] body, Map headers) {
        this.source = source;
        this.status = status;
        this.error = error;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public void run() {
    }
}
