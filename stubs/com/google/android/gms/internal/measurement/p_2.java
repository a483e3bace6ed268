// Stand-in for com.google.android.gms.internal.measurement.zzaq: a function value of the script engine.
package com.google.android.gms.internal.measurement;

public class p_2 implements o {
}
