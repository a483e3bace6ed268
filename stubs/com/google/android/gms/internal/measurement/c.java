// Stand-in for com.google.android.gms.internal.measurement.zzab: the event state of a script run
// (a = original event, b = current event, c = created events).
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public final class c {
    public b_2 a;
    public b_2 b;
    public final ArrayList c = new ArrayList();

    public c(b_2 event) {
        this.a = event;
        this.b = event.clone();
    }
}
