// Stand-in for com.google.android.gms.internal.measurement.zzb (the script engine of one app; c = event
// state). No script is loaded here, so no event is changed.
package com.google.android.gms.internal.measurement;

public class F_2 {
    public c c;

    public boolean b(b_2 event) throws V_2 {
        c = new c(event);
        return false;
    }
}
