// Stand-in for com.google.android.gms.measurement.internal.zzni (the measurement job-service helper;
// service = the job service).
package support;

public class JobWrapper {
    public Object service;
}
