// Stand-in for com.google.android.gms.measurement.internal.zzgo under the name the install-referrer code
// uses (see analytics.Logger).
package measure;

import analytics.Logger;

public final class MeasureLogger extends Logger {
}
