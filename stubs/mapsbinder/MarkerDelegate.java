// Stand-in for com.google.android.gms.internal.maps.zzad (IMarkerDelegate) under the name AlarmRegistry uses.
package mapsbinder;

import ipc.MarkerApi;

public interface MarkerDelegate extends MarkerApi {
}
