// Stand-in for com.google.android.gms.internal.measurement.zzgy: the observer that marks the Gservices cache
// invalid (Z0_2.d) when the provider changes.
package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

public final class Y0_2 extends ContentObserver {
    public Y0_2(Handler handler, int kind) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        Z0_2.d.set(true);
    }
}
