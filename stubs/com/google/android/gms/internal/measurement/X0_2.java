// Stand-in for com.google.android.gms.internal.measurement.zzgx: one statement of a script.
package com.google.android.gms.internal.measurement;

public class X0_2 {
}
