// Stand-in for com.google.android.datatransport.Priority.
package u0;

public enum d_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
