/*
 * Two constants; as an enum it can be compared with == and serializes by name.
 */
package events;

/**
 * Why AlarmMonitoringService is started by a system event.
 */
public enum StartReason {
    DEVICE_BOOTED,
    PACKAGE_REPLACED
}
