// Stand-in for com.google.android.datatransport.Priority as the transport sender names it (see u0.d_2).
package u0;

public final class Priority {
    public static final Priority DEFAULT = new Priority(d_2.DEFAULT);

    public final d_2 value;

    private Priority(d_2 value) {
        this.value = value;
    }
}
