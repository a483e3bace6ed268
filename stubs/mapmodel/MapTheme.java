// Stand-in for com.google.android.gms.maps.model.MapStyleOptions. The renderer draws nothing, so the night
// style is the empty style list.
package mapmodel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class MapTheme implements Parcelable {
    public final String json;

    public MapTheme(String json) {
        this.json = json;
    }

    public static MapTheme load(Context context) {
        return new MapTheme("[]");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the bare string, not the SafeParcelable field layout of MapStyleOptions.
        dest.writeString(json);
    }
}
