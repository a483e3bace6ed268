// Stand-in for the measurement logger's output (com.google.android.gms.measurement.internal.zzgm, one level):
// writes to logcat under "FA". As the logger itself (analytics.Logger) it also holds one channel per level.
package analytics;

import android.util.Log;

public class LogSink {
    public final int level;
    public LogChannel error;
    public LogChannel serviceError;
    public LogChannel internalError;
    public LogChannel warning;
    public LogChannel serviceWarning;
    public LogChannel internalWarning;
    public LogChannel info;
    public LogChannel debug;
    public LogChannel verbose;

    public LogSink(int level) {
        this.level = level;
    }

    public void log(String message) {
        Log.println(level, "FA", message);
    }

    public void logValue(Object value, String message) {
        Log.println(level, "FA", message + ": " + value);
    }

    public void logOne(Object value, String message) {
        logValue(value, message);
    }

    public void logTwo(String message, Object first, Object second) {
        Log.println(level, "FA", message + ": " + first + ", " + second);
    }

    public void logWithArgs(String message, Object first, Object second) {
        logTwo(message, first, second);
    }

    public void logValues(String message, Object first, Object second) {
        logTwo(message, first, second);
    }

    public void logThree(String message, Object first, Object second, Object third) {
        Log.println(level, "FA", message + ": " + first + ", " + second + ", " + third);
    }
}
