// Stand-in for com.google.android.gms.maps.UiSettings: proxy = its IUiSettingsDelegate.
package app.calendar;

import mapsapi.UiSettingsDelegate;

public final class MapUiSettings {
    public final UiSettingsDelegate proxy;

    public MapUiSettings(UiSettingsDelegate proxy) {
        this.proxy = proxy;
    }
}
