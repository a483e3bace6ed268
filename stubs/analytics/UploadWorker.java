// Stand-in for com.google.android.gms.measurement.internal.zzjc (the measurement service stub; measurement =
// its hub). Events reach the hub, which does not record them here.
package analytics;

public class UploadWorker {
    public final Measurement measurement;

    public UploadWorker(Measurement measurement) {
        this.measurement = measurement;
    }

    public void handleEvent(Event event, WasteInfo app) {
        measurement.dispatchEvent(event, app.appId);
    }
}
