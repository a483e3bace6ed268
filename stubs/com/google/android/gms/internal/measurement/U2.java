// Stand-in for com.google.android.gms.internal.measurement.zzqr (a flags value).
package com.google.android.gms.internal.measurement;

public final class U2 {
}
