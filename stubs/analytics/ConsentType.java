// Stand-in for com.google.android.gms.measurement.internal.zzjw (consent types).
package analytics;

public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE
}
