// Stand-in for com.google.android.gms.internal.measurement.zzqq (a flags supplier): j.b.a() gives its
// value.
package com.google.android.gms.internal.measurement;

public final class T2_2 {
    public static final T2_2 j = new T2_2();
    public final Supplier b = new Supplier();

    public static final class Supplier {
        public Object a() {
            return new U2();
        }
    }
}
