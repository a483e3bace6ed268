// Stand-in for com.google.android.gms.internal.measurement.zzhs (event builder; k = needs copy, j = the event,
// i = add parameter, d = build).
package com.google.android.gms.internal.measurement;

public class D0_2 {
    public boolean k;
    public final E0_2 j = new E0_2();

    public void f() {
    }

    public void i(G0_2 param) {
        j.params.add(param);
    }

    public Object d() {
        return j;
    }
}
