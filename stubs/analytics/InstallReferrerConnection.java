// Stand-in for com.google.android.gms.measurement.internal.zzhn (the install-referrer service connection).
package analytics;

import push.ServiceRef;

public class InstallReferrerConnection {
    public ServiceRef owner;
    public String packageName;
}
