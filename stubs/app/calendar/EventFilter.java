// Stand-in for com.google.android.gms.measurement.api.AppMeasurementSdk.EventInterceptor.
package app.calendar;

public interface EventFilter {
}
