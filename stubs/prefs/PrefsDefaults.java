// Stand-in for a library's default-settings constant (PrefsDefaults.DEFAULT).
package prefs;

public final class PrefsDefaults {
    public static final PrefsDefaults DEFAULT = new PrefsDefaults();
}
