// Stand-in for com.google.android.datatransport.Priority as the transport sender uses it.
package u0;

public final class Priority {
    public static final d_2 DEFAULT = d_2.DEFAULT;
}
