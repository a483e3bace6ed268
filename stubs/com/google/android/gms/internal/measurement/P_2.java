// Stand-in for com.google.android.gms.internal.measurement.zzdh (initialization params; o = extras).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class P_2 {
    public Bundle o;
}
