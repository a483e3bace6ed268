// Stand-in for com.google.android.gms.internal.measurement.zzj (script evaluation helpers): no script
// runs here, so a statement evaluates to undefined; g turns a number into an int.
package com.google.android.gms.internal.measurement;

import interp.EvalScope;

public final class g1_2 {
    public static o d(X0_2 statement) {
        return o.a;
    }

    public static void q(EvalScope scope) {
    }

    public static int g(Double value) {
        return value == null || value.isNaN() || value.isInfinite() ? 0 : value.intValue();
    }
}
