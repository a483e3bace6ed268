// Stand-in for com.google.android.gms.measurement.internal.zzgo's forwarder from the measurement
// dynamite module: a component whose host carries the logger.
package analytics;

import base.HostComponent;

public class LogForwarder extends HostComponent {
}
