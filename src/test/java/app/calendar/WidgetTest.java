/*
 * Seeds a saved calendar with pickups, creates a widget through Robolectric's AppWidgetManager
 * shadow and drives the widget service's RemoteViewsFactory by hand, the way a launcher host
 * would. It then reads the first row's date and waste types. The row's click fill-in intent is
 * taken out of the RemoteViews by reflection and merged into a plain MainActivity intent. The
 * calendar fragment that activity shows must carry the row's day.
 */
package app.calendar;

import static app.calendar.SavedCalendar.at;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.R;
import de.privano.muellkalender.widget.MuellabfuhrtermineAppWidgetProvider;
import de.privano.muellkalender.widget.MuellabfuhrtermineWidgetService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The widget lists the coming pickup days with their ticked waste types; tapping a row opens the calendar on that day. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /** The row's click fill-in intent (RemoteViews keeps it in a private SetOnClickResponse action). */
    static Intent fillInIntent(RemoteViews views) throws Exception {
        // The lookups use private field names of the platform class. If the Android runtime
        // Robolectric loads names them differently, getDeclaredField throws NoSuchFieldException
        // and the test fails here.
        java.lang.reflect.Field actions = RemoteViews.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        for (Object action : (java.util.List<?>) actions.get(views)) {
            // Every other action type is skipped. The first click response found is returned, so a
            // row with several click targets yields only the first one's intent.
            if (!action.getClass().getSimpleName().equals("SetOnClickResponse")) continue;
            java.lang.reflect.Field response = action.getClass().getDeclaredField("mResponse");
            response.setAccessible(true);
            java.lang.reflect.Field fill = response.getType().getDeclaredField("mFillIntent");
            fill.setAccessible(true);
            return (Intent) fill.get(response.get(action));
        }
        // Null when the row set no click response at all.
        return null;
    }

    @Test
    public void widgetListsComingPickupsAndRowOpensThatDay() throws Exception {
        Application c = RuntimeEnvironment.getApplication();
        SavedCalendar cal = new SavedCalendar("http://127.0.0.1:1/");
        // With the assertions below, this data fixes the widget's output: two rows. The row for
        // offset 1 lists only rest and bio, even though paper is also seeded for that day.
        cal.pickup(-1, cal.rest).pickup(1, cal.rest).pickup(1, cal.bio).pickup(1, cal.paper).pickup(4, cal.bio).pickup(5, cal.paper).save(c);
        int id = shadowOf(AppWidgetManager.getInstance(c)).createWidget(MuellabfuhrtermineAppWidgetProvider.class, R.layout.widget_muellabfuhrtermine_layout);

        Intent service = new Intent(c, MuellabfuhrtermineWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(MuellabfuhrtermineWidgetService.class).onGetViewFactory(service);
        // The RemoteViewsFactory contract order: onCreate once, then onDataSetChanged before
        // getCount or getViewAt read the rows.
        rows.onCreate();
        rows.onDataSetChanged();
        assertEquals(2, rows.getCount());
        RemoteViews item = rows.getViewAt(0);
        View row = item.apply(c, new FrameLayout(c));
        assertEquals(AppUtils.getDateFormat(true).format(at(1, 0, 0)), ((TextView) row.findViewById(R.id.datum)).getText().toString());
        assertEquals(cal.rest.getLocalizedName() + ", " + cal.bio.getLocalizedName(), ((TextView) row.findViewById(R.id.termine)).getText().toString());

        // A tap fills the row's intent into the widget's MainActivity template.
        Intent fillIn = fillInIntent(item);
        Intent open = new Intent(c, MainActivity.class);
        // With flags 0, fillIn only sets fields the MainActivity intent lacks, so its component
        // stays and the row's extras are merged in.
        open.fillIn(fillIn, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // first start's greeting
        // Lets posted fragment transactions run before the container is looked up; otherwise the
        // lookup may find no fragment yet.
        ShadowLooper.idleMainLooper();
        GarbageCalendarFragment shown = (GarbageCalendarFragment) main.y().B(R.id.fragment_container);
        assertEquals(at(1, 0, 0).getTime(), shown.getArguments().getLong("DATE2SHOW"));
    }
}
