// Stand-in for com.google.android.gms.common.internal.service.zao (the ClientTelemetry API client builder).
package R0;

public class b_2 {
}
