package app.calendar;

/**
 * Named only in AlarmRegistry's implements list; nothing calls through it.
 */
public interface ActionCallback {
}
