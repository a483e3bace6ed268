// Stand-in for com.google.android.gms.internal.measurement.zzhn (p = new parameter builder).
package com.google.android.gms.internal.measurement;

public final class H0_2 {
    public static G0_2 p() {
        return new G0_2();
    }
}
