// Stand-in for com.google.android.gms.internal.measurement.zzt: the event state handed to a script.
package com.google.android.gms.internal.measurement;

public final class a2_2 implements o {
    public final c state;

    public a2_2(c state) {
        this.state = state;
    }
}
