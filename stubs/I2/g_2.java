// Stand-in for a library callback interface (R8-minified) that CalendarManager and ScheduleCallbacks
// implement; only CalendarManager gives its two members a body, so they default to doing nothing.
package I2;

public interface g_2 {
    default void a(boolean flag) {
    }

    default void r(boolean flag) {
    }
}
