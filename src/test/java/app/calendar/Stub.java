/*
 * Shared helpers for the tests. start runs WebServiceStub once per run on a free port and writes
 * its base to server_base_uri, and reset clears singleton caches. newCalendar walks the town,
 * street, type and reminder screens, and small helpers tap rows, buttons and boxes and collect
 * shown texts. Network answers arrive on the main looper, so every wait idles it between short
 * sleeps. Got records the WebCallback calls in one list that a test can await.
 */
package app.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import de.privano.muellkalender.AlarmSetupActivity;
import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.MuellartAuswahlActivity;
import de.privano.muellkalender.OrtAuswahlActivity;
import de.privano.muellkalender.R;
import de.privano.muellkalender.StrasseAuswahlActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Test support: starts the web service stand-in once, points the app at it, and waits for results. */
final class Stub {
    /**
     * Set by the first start and kept for the rest of the run, so every test uses the same server.
     */
    static String base;

    /**
     * synchronized, so two callers cannot both see base as null and start two servers. Port 0 lets
     * the system pick a free port, and commit writes the preference before returning.
     */
    static synchronized String start(Context context) throws IOException {
        reset(context);
        if (base == null) base = "http://127.0.0.1:" + server.WebServiceStub.start(0).getAddress().getPort() + "/";
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("server_base_uri", base).commit();
        return base;
    }

    /** Forgets what app singletons cached from an earlier test's database, as in a fresh process. */
    static void reset(Context context) {
        // Without this, each singleton would keep entries loaded from a database an earlier test
        // wrote. The locale flag is also set back to false.
        CalendarManager.getInstance().clearCache();
        AppointmentRepository.getInstance().clearCache();
        AlarmRegistry.getInstance().loadMessages(context, true);
        AppUtils.forceGermanLocale = false;
    }

    /** Runs the main looper until done (loopj delivers there), for at most 20 s. */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 50 ms make the 20 s limit. It returns false on timeout, so a caller that
        // ignores the result fails later at its own assertion.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /**
     * A new waste calendar made through the screens as a user does: Altdorf, Am Markt, every waste type but the
     * unticked ones, the reminders as set on the reminder screen, Done; then the calendar screen (greeting seen)
     * until it shows the stand-in's dates.
     */
    static MainActivity newCalendar(Context c, Consumer<AlarmSetupActivity> reminders, String... untick) throws Exception {
        // Marking the greeting as shown keeps its dialog from covering MainActivity at the end.
        c.getSharedPreferences("MuellkalenderSettings", 0).edit().putBoolean("greetingShown", true).commit();
        Activity screen = Robolectric.setupActivity(OrtAuswahlActivity.class);
        pick(screen.findViewById(R.id.ort_list), "Altdorf");
        // Each screen is built from the intent the previous screen started, so the choices made so
        // far reach it just as the app passes them.
        screen = Robolectric.buildActivity(StrasseAuswahlActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        pick(screen.findViewById(R.id.listLocations), "Am Markt");
        screen = Robolectric.buildActivity(MuellartAuswahlActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Unticking a type is a tap on its row, so a type that is not listed makes pick throw
        // AssertionError.
        for (String type : untick) pick(screen.findViewById(R.id.listview), type);
        click(screen, R.string.weiter);
        AlarmSetupActivity alarms = Robolectric.buildActivity(AlarmSetupActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        reminders.accept(alarms);
        click(alarms, R.string.fertig);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(alarms).getNextStartedActivity()).setup().get();
        ExpandableListView days = main.findViewById(R.id.expandableListView1);
        // Waits until the list shows at least one day group, because the dates come from the
        // server asynchronously.
        if (!await(() -> days.getExpandableListAdapter() != null && days.getExpandableListAdapter().getGroupCount() > 0)) throw new AssertionError("no dates");
        return main;
    }

    /** Taps the list's row that shows this text, once the list has loaded. */
    static void pick(ListView list, String text) throws InterruptedException {
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by the item's toString, exactly and case-sensitively, and the first
            // match is the one clicked.
            if (list.getAdapter().getItem(i).toString().equals(text)) {
                // getChildAt counts only the rows on screen, so index i matches row i only while
                // the list is not scrolled.
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError(text + " not in list");
    }

    /** On the reminder screen, taps the box of this waste type in the row-th reminder. */
    static void tapType(AlarmSetupActivity screen, int row, String type) {
        // Runs pending main-thread work first, so the reminder rows exist before getChildAt(row)
        // is called.
        ShadowLooper.idleMainLooper();
        ArrayList<View> found = new ArrayList<>();
        ((ListView) screen.findViewById(R.id.list)).getChildAt(row).findViewsWithText(found, type, View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text contains type is tapped. If none is found, this throws
        // IndexOutOfBoundsException.
        found.get(0).performClick();
    }

    /** The texts of every day and every pickup row that the calendar screen's list shows. */
    static String calendarTexts(MainActivity main) {
        ExpandableListView list = main.findViewById(R.id.expandableListView1);
        ExpandableListAdapter days = list.getExpandableListAdapter();
        StringBuilder sb = new StringBuilder();
        for (int g = 0; g < days.getGroupCount(); g++) {
            // Each view is built with convertView set to null, so every call inflates a fresh
            // view. The last child of each group gets isLastChild set to true.
            sb.append(texts(days.getGroupView(g, true, null, list)));
            for (int i = 0; i < days.getChildrenCount(g); i++) sb.append(texts(days.getChildView(g, i, i == days.getChildrenCount(g) - 1, null, list)));
        }
        return sb.toString();
    }

    /** Taps the screen's button with this text. */
    static void click(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Runs what the click posted to the main thread before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    /** The texts a view shows, each followed by "|". */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        // Walks the view tree depth-first in child order. A view that is neither a TextView nor a
        // group adds nothing.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The text parts of what the app posted. */
    static String partsText(server.WebServiceStub.Post post) {
        StringBuilder sb = new StringBuilder();
        // Parts that carry a filename are skipped.
        for (server.WebServiceStub.Part p : post.parts()) if (p.filename() == null) sb.append(p.text()).append('|');
        return sb.toString();
    }

    /** A WebCallback that records what it got: the result, the list, the error code, or "finish". */
    static final class Got implements WebCallback {
        final List<Object> got = new ArrayList<>();

        public void onSuccess(Object result) { got.add(result); }

        public void onListLoaded(ArrayList list) { got.add(list); }

        /**
         * Only the status code is recorded; the message is dropped.
         */
        public void onError(int statusCode, String message) { got.add(statusCode); }

        public void onFinish() { got.add("finish"); }

        /**
         * Returns the first thing recorded, so a call that gives onSuccess before onFinish returns
         * the result. It returns null after the 20 s limit.
         */
        Object await() throws InterruptedException {
            Stub.await(() -> !got.isEmpty());
            return got.isEmpty() ? null : got.get(0);
        }
    }
}
