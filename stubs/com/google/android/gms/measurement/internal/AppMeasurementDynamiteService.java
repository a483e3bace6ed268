// Stand-in for com.google.android.gms.measurement.internal.AppMeasurementDynamiteService (d = the hub).
package com.google.android.gms.measurement.internal;

import analytics.Measurement;

public class AppMeasurementDynamiteService {
    public Measurement d;
}
