// Stand-in for com.google.android.datatransport.runtime.time.TimeModule: the monotonic clock.
package clock;

import android.os.SystemClock;

import app.calendar.TimeSource;

public final class ClockModule {
    public static final TimeSource DEFAULT = SystemClock::elapsedRealtime;
}
