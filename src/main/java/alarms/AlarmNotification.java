package alarms;

import java.io.Serializable;

/**
 * The notification extra that AlarmMonitoringService.sendNotification passes to the service.
 */
public interface AlarmNotification extends Serializable {
}
