// Stand-in for com.google.android.gms.internal.measurement.zzbq (the IGetInstallReferrerService proxy).
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import binder.BinderProxy;

public final class z_2 extends BinderProxy implements B_2 {
    public z_2(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService", 1);
    }
}
