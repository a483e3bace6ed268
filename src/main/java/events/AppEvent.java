/*
 * A single-constant enum, so it serves as its own AlarmNotification value and serializes by name.
 */
package events;

/**
 * Events reported to the alarm monitoring service (AlarmMonitoringService.sendNotification); the
 * service takes them as a Serializable extra.
 */
public enum AppEvent implements alarms.AlarmNotification {
    APP_STARTED
}
