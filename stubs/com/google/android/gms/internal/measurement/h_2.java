// Stand-in for com.google.android.gms.internal.measurement.zzah: a number value of the script engine (b).
package com.google.android.gms.internal.measurement;

public final class h_2 implements o {
    public final Double b;

    public h_2(Double value) {
        this.b = value;
    }
}
