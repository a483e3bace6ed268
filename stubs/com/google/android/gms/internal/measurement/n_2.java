// Stand-in for com.google.android.gms.internal.measurement.zzai (a callable script value); d calls it with
// arguments. No script runs here, so the result is undefined.
package com.google.android.gms.internal.measurement;

import java.util.List;

public class n_2 implements o {
    public o d(Object scope, List arguments) {
        return o.a;
    }
}
