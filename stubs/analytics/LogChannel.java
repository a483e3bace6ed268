// Stand-in for com.google.android.gms.measurement.internal.zzgm: one level of the measurement logger.
package analytics;

public final class LogChannel extends LogSink {
    public LogChannel(int level) {
        super(level);
    }
}
