// Stand-in for com.google.android.gms.internal.measurement.zzu: the script engine's "require" function.
package com.google.android.gms.internal.measurement;

public final class N3 extends p_2 {
    public final C1_2 modules;

    public N3(C1_2 modules) {
        this.modules = modules;
    }
}
