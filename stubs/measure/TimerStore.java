// Stand-in for a Play services measurement internal (zzme): the session timer's last activity time.
package measure;

public class TimerStore {
    public long time;

    public void onTime(long time) {
        this.time = time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
