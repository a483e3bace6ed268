// Stand-in for com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory: provides a
// wall-time clock.
package l2;

import G0.b_2;

public final class e_2 implements N2.a_2 {
    @Override
    public Object get() {
        return new b_2();
    }
}
