/*
 * Shared state of the picker's map. locationPicker is assigned after construction, while the
 * marker map is created empty with the holder and never replaced because the field is final.
 */
package mapview;

import java.util.HashMap;

import app.calendar.LocationPickerFragment;

/** The location picker's map: the picker and the address of each marker shown on it. */
public final class MapHolder {
    public LocationPickerFragment locationPicker;
    public final Markers markers = new Markers();

    public static final class Markers {
        public final HashMap overlayItemMap = new HashMap();
    }
}
