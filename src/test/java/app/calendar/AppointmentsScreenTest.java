package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J4: the calendars section lists the saved waste calendar and then the saved appointment calendar. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsScreenTest {
    @Test
    public void listsSavedCalendars() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Stub.start(c);
        c.getSharedPreferences("MuellkalenderSettings", 0).edit().putBoolean("greetingShown", true).commit();
        SQLiteDatabase db = Seed.wasteCalendar(c);
        db.execSQL("INSERT INTO terminort(_id, name, strasse, ort_kennung, typ_kennung, typ_bezeichnung_de, typ_bezeichnung_en, uri_termine)"
                + " VALUES (1, 'Neudorf', 'Kirchplatz', 'neudorf-kirche', 'umweltmobil', 'Umweltmobil', 'Mobile collection', '<BASEURI>termine/umweltmobil/orte/neudorf-kirche')");
        db.execSQL("INSERT INTO terminkalender(_id, ort) VALUES (1, 1)");
        db.close();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.openSection(1);
        ListView list = activity.findViewById(R.id.listView1);
        assertEquals(2, list.getAdapter().getCount());
        String rows = Stub.texts(list.getAdapter().getView(0, null, list)) + Stub.texts(list.getAdapter().getView(1, null, list));
        assertTrue(rows, rows.contains("Altdorf") && rows.contains("Neudorf"));
    }
}
