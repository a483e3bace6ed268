// Stand-in for com.google.android.gms.internal.measurement.zzbb: the "internal.platform" module (a).
package com.google.android.gms.internal.measurement;

public final class c0_2 implements o {
    public static final c0_2 a = new c0_2();
}
