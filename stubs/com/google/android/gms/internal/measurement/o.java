// Stand-in for com.google.android.gms.internal.measurement.zzap: a value of the measurement script engine
// (a = undefined).
package com.google.android.gms.internal.measurement;

public interface o {
    o a = new o() {
        @Override
        public String toString() {
            return "undefined";
        }
    };
}
