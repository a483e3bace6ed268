// Stand-in for com.google.android.datatransport.runtime.time.Clock (a = getTime); the static a is the
// provider of the wall-time clock (TimeModule.eventClock).
package G0;

import l2.e_2;

public interface a_2 {
    e_2 a = new e_2();

    long a();
}
