// Stand-in for com.google.android.gms.measurement.internal.zzhg (the measurement preferences), kept in
// memory: u/n = long values, t/s = string values, k = a boolean value; u(time) tells whether a new session
// is due.
package k1;

public class W_2 {
    /**
     * Values start at 0, null and false, not at the real preferences' defaults.
     */
    public final S_2 u = new S_2();
    public final S_2 n = new S_2();
    public final Text t = new Text();
    public final Text s = new Text();
    public final Flag k = new Flag();

    /** zzhf: a string preference (d = get, e = set). */
    public static final class Text {
        public String value;

        public String d() {
            return value;
        }

        public void e(String value) {
            this.value = value;
        }
    }

    /** zzhc: a boolean preference (a = set, b = get). */
    public static final class Flag {
        public boolean value;

        public void a(boolean value) {
            this.value = value;
        }

        public boolean b() {
            return value;
        }
    }

    /** A session is due after 30 minutes without activity. */
    public boolean u(long now) {
        // With n never set, any now above 1800000 counts as due.
        return now - n.a() > 1800000L;
    }
}
