// Stand-in for com.google.android.gms.internal.measurement.zzc: the script engine's module registry
// (j = modules by name).
package com.google.android.gms.internal.measurement;

import java.util.HashMap;

public final class C1_2 {
    public final HashMap j = new HashMap();

    public C1_2(int unused) {
    }
}
