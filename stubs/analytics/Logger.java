// Stand-in for com.google.android.gms.measurement.internal.zzgo: the measurement logger, one channel per
// level.
package analytics;

import android.util.Log;

public class Logger extends LogSink {
    public Logger() {
        super(Log.INFO);
        error = new LogChannel(Log.ERROR);
        serviceError = new LogChannel(Log.ERROR);
        internalError = new LogChannel(Log.ERROR);
        warning = new LogChannel(Log.WARN);
        serviceWarning = new LogChannel(Log.WARN);
        internalWarning = new LogChannel(Log.WARN);
        info = new LogChannel(Log.INFO);
        debug = new LogChannel(Log.DEBUG);
        verbose = new LogChannel(Log.VERBOSE);
    }

    public String getTag() {
        return "FA";
    }

    /** A value that is logged only in obscured form. */
    public static ObscuredValue sanitize(String value) {
        return value == null ? null : new ObscuredValue(value);
    }
}
