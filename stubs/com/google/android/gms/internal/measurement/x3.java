// Stand-in for com.google.android.gms.internal.measurement.zzpn (a phenotype flag check, b = compiled in).
package com.google.android.gms.internal.measurement;

public final class x3 {
    public static boolean b() {
        return true;
    }
}
