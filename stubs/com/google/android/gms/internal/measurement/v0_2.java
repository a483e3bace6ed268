// Stand-in for com.google.android.gms.internal.measurement.zzgf (an app's remote config; l = script count).
package com.google.android.gms.internal.measurement;

public class v0_2 {
    public int l() {
        return 0;
    }
}
