/*
 * Builds the app's dynamic launcher shortcuts and runs one database upgrade step. refreshShortcuts
 * assembles a news shortcut and, depending on a string resource, a services shortcut, both opening
 * MainActivity with extras that name the target, then hands the list to ShortcutHelper.
 * upgradeDatabase creates the terminort table for databases older than version 7.
 */
package app.calendar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.R;

import java.util.ArrayList;

/**
 * Launcher shortcuts to the news and the services section, and the database step that creates the
 * terminort table.
 */
public abstract class ShortcutSetup {

    /**
     * Replaces the dynamic shortcuts with "info" (news) and, when the services section is shown,
     * "service". Without force the set is only written when it differs in size.
     */
    public static void refreshShortcuts(Activity activity, boolean force) {
        ShortcutManager manager = activity.getSystemService(ShortcutManager.class);
        // With no ShortcutManager available, the method returns without touching the shortcuts.
        if (manager == null) {
            return;
        }
        ArrayList<ShortcutInfo> infos = new ArrayList<>();
        Intent info = new Intent(activity, MainActivity.class);
        info.setAction(Intent.ACTION_VIEW);
        info.putExtra("info_typ", "info");
        info.putExtra("info_uri", "");
        infos.add(ShortcutHelper.newInfoBuilder(activity)
                .setShortLabel(activity.getString(R.string.menu_neuigkeiten))
                .setIntent(info)
                .build());
        // The services shortcut is added only when the resource reads ja, in any letter case.
        if (activity.getString(R.string.option_services_zeigen).compareToIgnoreCase("ja") == 0) {
            Intent service = new Intent(activity, MainActivity.class);
            service.setAction(Intent.ACTION_VIEW);
            service.putExtra("service_typ", "service");
            service.putExtra("service_uri", "");
            infos.add(ShortcutHelper.newServiceBuilder(activity)
                    .setShortLabel(activity.getString(R.string.menu_services))
                    .setIntent(service)
                    .build());
        }
        // Because only the count is compared, a set of the same size with different labels is
        // replaced only when force is true.
        if (force || manager.getDynamicShortcuts().size() != infos.size()) {
            ShortcutHelper.setShortcuts(manager, infos);
        }
    }

    /**
     * Versions below 7 get the table created; newVersion is only logged.
     */
    public static void upgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(ShortcutSetup.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion);
        if (oldVersion < 7) {
            // The UNIQUE pair makes an insert with an existing ort_kennung and typ_kennung fail,
            // and letzte_aktualisierung starts null.
            db.execSQL("CREATE TABLE terminort(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, strasse TEXT, lat REAL, lon REAL, ort_kennung TEXT, typ_kennung TEXT, typ_bezeichnung_de TEXT, typ_bezeichnung_en TEXT, info_de TEXT, info_en TEXT, uri_termine TEXT, letzte_aktualisierung INTEGER DEFAULT NULL,  UNIQUE(ort_kennung, typ_kennung));");
        }
    }
}
