// Stand-in for com.google.android.gms.internal.measurement.zzcu (the receiver of an app instance id).
package com.google.android.gms.internal.measurement;

public class K_2 {
    public String value;
}
