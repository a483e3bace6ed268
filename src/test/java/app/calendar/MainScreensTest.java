/*
 * Opens MainActivity against the web service at Stub's address and checks several drawer sections
 * by index. start() marks the greeting as shown, so no dialog covers the screen. list() polls
 * until a section's asynchronously loaded adapter has items. Each test opens a section with
 * openSection and works with its views. Clicks that start activities or send posts are checked
 * through Robolectric's started-activity queue or WebServiceStub's post log.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ListView;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.OrtAuswahlActivity;
import de.privano.muellkalender.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's sections, loaded from the web service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    MainActivity activity;

    @Before
    public void start() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Stub.start(c);
        c.getSharedPreferences("MuellkalenderSettings", 0).edit().putBoolean("greetingShown", true).commit();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Sections fill their adapters after a network load, so callers must go through this method
     * before reading counts or items.
     */
    ListView list(int id) throws Exception {
        ListView list = activity.findViewById(id);
        Stub.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** Without any calendar the app shows the calendar section and opens the town picker. */
    @Test
    public void firstStartOpensTownPicker() {
        // Menu id 0 is the calendar section; with no calendar saved, the app also starts
        // OrtAuswahlActivity at once.
        assertEquals(0, activity.getCheckedMenuId());
        assertEquals(OrtAuswahlActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The info section lists the cards the web service offers. */
    @Test
    public void infoSectionListsCards() throws Exception {
        // Section 4 is the info section, which lists the service's cards.
        activity.openSection(4);
        ListView list = list(R.id.listView);
        assertEquals(6, list.getAdapter().getCount());
        // The app shows German texts when its option says so, as here.
        assertEquals("Hinweise", ((BaseState) list.getAdapter().getItem(0)).name.getLocalizedName());
        // A link card opens its page in a browser; this device has one.
        android.content.ComponentName browser = new android.content.ComponentName("browser", "browser.Main");
        android.content.IntentFilter web = new android.content.IntentFilter(android.content.Intent.ACTION_VIEW);
        web.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        // Activities started earlier, such as the town picker at first start, are cleared so the
        // next started activity is the link card's view intent.
        shadowOf(activity).clearNextStartedActivities();
        // Position 5 is the sixth and last card, whose page address the test expects under the
        // service's base address.
        list.performItemClick(null, 5, 5);
        assertEquals(Stub.base + "html/links/de", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Switching off "one row" is kept in the settings. */
    @Test
    public void settingsSwitchIsSaved() {
        // Section 9 is the settings section.
        activity.openSection(9);
        android.widget.CompoundButton oneRow = activity.findViewById(R.id.showInOneRowSwitch);
        assertEquals(true, oneRow.isChecked());
        oneRow.performClick();
        // The read falls back to true, so false proves the switch wrote the setting rather than
        // leaving it unset.
        assertEquals(false, Prefs.getBoolean(activity, "showGarbageTypesInOneRow", true));
    }

    /** Feedback needs a text; a written one goes to the post URL the web service names. */
    @Test
    public void feedbackIsSentToTheService() throws Exception {
        activity.openSection(5);
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        android.view.View send = activity.findViewById(R.id.feedback_send);
        // Sending with no text shows the missing-text toast and posts nothing.
        send.performClick();
        assertEquals(activity.getString(R.string.feedback_text_fehlt), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) activity.findViewById(R.id.feedback_text)).setText("Bitte mehr Termine");
        // The post count is taken first, so only the post caused by this send is awaited.
        int before = server.WebServiceStub.posts().size();
        send.performClick();
        Stub.await(() -> server.WebServiceStub.posts().size() > before);
        server.WebServiceStub.Post post = server.WebServiceStub.posts().get(before);
        assertEquals("feedback", post.path());
        // The text may be carried in the plain body or in multipart parts, so both are searched.
        String sent = post.body() + Stub.partsText(post);
        org.junit.Assert.assertTrue(sent, sent.contains("Bitte mehr Termine"));
        org.junit.Assert.assertTrue(Stub.await(send::isEnabled)); // the button comes back after the send
        assertEquals(activity.getString(R.string.feedback_senden), ((android.widget.Button) send).getText().toString());
    }
}
