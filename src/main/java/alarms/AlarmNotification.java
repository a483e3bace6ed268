package alarms;

import java.io.Serializable;

/**
 * The notification extra that AlarmMonitoringService.sendNotification passes to the service.
 */
public final class AlarmNotification implements Serializable {
}
