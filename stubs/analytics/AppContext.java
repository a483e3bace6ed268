// Stand-in for com.google.android.gms.measurement.internal.zzjp under the name of the network-result job
// (see core.BaseContext).
package analytics;

import core.BaseContext;

public class AppContext extends BaseContext {
}
