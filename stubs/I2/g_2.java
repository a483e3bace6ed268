// Stand-in for a library callback interface that CalendarManager and ScheduleCallbacks implement (R8 left
// no member of it that both share).
package I2;

public interface g_2 {
}
