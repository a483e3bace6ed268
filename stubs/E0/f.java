// Stand-in for com.google.android.datatransport.TransportScheduleCallback (an R8-merged no-op, kind 6).
package E0;

public final class f {
    public final int kind;

    public f(int kind) {
        this.kind = kind;
    }

    public void onSchedule(Exception error) {
    }
}
