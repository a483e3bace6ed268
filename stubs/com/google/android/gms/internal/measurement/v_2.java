// Stand-in for com.google.android.gms.internal.measurement.zzat (a value that can take a named member; q
// returns the updated copy).
package com.google.android.gms.internal.measurement;

public interface v_2 {
    Object q(o value);
}
