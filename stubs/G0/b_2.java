// Stand-in for com.google.android.datatransport.runtime.time.WallTimeClock.
package G0;

public final class b_2 implements a_2 {
    @Override
    public long a() {
        return System.currentTimeMillis();
    }
}
