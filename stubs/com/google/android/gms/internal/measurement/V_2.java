// Stand-in for com.google.android.gms.internal.measurement.zzd (a script engine error).
package com.google.android.gms.internal.measurement;

public class V_2 extends Exception {
    public V_2(String message) {
        super(message);
    }
}
