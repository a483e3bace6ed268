// Stand-in for com.google.android.datatransport.runtime.time.Clock (a = getTime).
package app.calendar;

public interface TimeSource extends G0.a_2 {
}
