// Stand-in for com.google.android.gms.maps.model.MarkerOptions under the name MapCallbackStub uses
// (see model.MarkerOptionsData).
package mapmodel;

import model.MarkerOptionsData;

public final class MarkerSpec extends MarkerOptionsData {
}
