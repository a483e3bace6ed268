// Stand-in for a Play services measurement internal (zzmf): the measurement service hub as its session
// and install-referrer code sees it.
package measure;

import android.content.Context;

public class MeasureService {
    public Context context;
    public MeasureLogger logger = new MeasureLogger();
    public final TimerStore timeState = new TimerStore();

    public TimerStore getTimeState() {
        return timeState;
    }

    public static void checkInitialized(MeasureLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
