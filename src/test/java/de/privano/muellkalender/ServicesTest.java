/*
 * Exercises the services features in Robolectric against WebServiceStub on a loopback port,
 * started once for the whole class. Each scenario writes the server's base URL into the
 * preferences, builds MainActivity, opens the services list and walks the screens it starts
 * through shadows. Replies arrive off the main thread, so waitFor alternates idling the main
 * looper with real sleeps. Effects are checked two ways: in the stub's post log, counted per path
 * against a count taken before the action, and in the nachricht table read straight from the app's
 * database file.
 */
package de.privano.muellkalender;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.calendar.ServiceListFragment;
import server.WebServiceStub;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The services list, bulky-waste registration, message outbox and the sending rules, against the web service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * Set once by startServer and shared by all scenarios. pointAtServer writes it to the
     * preferences, and assertions compare stored URLs with it.
     */
    static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        // Port 0 asks the OS for a free port; the socket is closed again at once so WebServiceStub
        // can bind the same number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        WebServiceStub.start(port);
        base = "http://127.0.0.1:" + port + "/";
    }

    private static void pointAtServer() {
        // commit writes synchronously, so the URL is stored before the activity built next reads
        // the setting.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(app.calendar.WebService.PREF_BASE_URI, base).commit();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms sleep, about 10 s plus idling time; the loop stops early
        // once the condition holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    private static List<String> texts(View view, List<String> out) {
        // Only the TextView's own visibility is checked, so a visible TextView inside a hidden
        // group is still collected. Buttons and edit fields are TextViews too. Texts are trimmed,
        // which is why callers filter out empty strings.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    private static int posts(String path) {
        return (int) WebServiceStub.posts().stream().filter(p -> p.path().equals(path)).count();
    }

    /** Opens the drawer's services section and waits for the list from the web service. */
    private static ServiceListFragment services() throws Exception {
        pointAtServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openSection(8);
        ShadowLooper.idleMainLooper();
        ServiceListFragment list = (ServiceListFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The adapter is set only after the services list came from the web service.
        waitFor(() -> list.adapter != null);
        // Robolectric does not lay out the ListView by itself; populateItems creates its child
        // views so texts and performItemClick can reach them.
        shadowOf(list.listView).populateItems();
        return list;
    }

    /** Taps the service at the position and starts the screen it opens. */
    private static Activity open(ServiceListFragment list, int position) throws Exception {
        shadowOf(list.listView).performItemClick(position);
        return follow(list.k());
    }

    /** The screen the activity started last (past the town picker a first start opens). */
    private static Intent started(Activity from) {
        // Each getNextStartedActivity call removes the intent from the shadow's queue, so the loop
        // walks past town-picker starts. If the queue runs empty first, next is null and the
        // scenario fails with a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next.getComponent().getClassName().endsWith("OrtAuswahlActivity")) next = shadowOf(from).getNextStartedActivity();
        return next;
    }

    private static Activity follow(Activity from) throws Exception {
        Intent next = started(from);
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static Activity openService(int position) throws Exception {
        return open(services(), position);
    }

    /** Taps the submit button; confirms the notice shown before sending; returns the message posted. */
    private static String submitAndConfirm(View submit, String notice) throws Exception {
        // Counted before the tap so the wait below notices a new post, whatever earlier scenarios
        // sent.
        int before = posts("nachricht");
        submit.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog hint = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(notice, shadowOf(hint).getMessage().toString());
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> posts("nachricht") > before);
        // reduce keeps the last matching post, the one just sent; get cannot fail here because the
        // wait guaranteed at least one.
        WebServiceStub.Post post = WebServiceStub.posts().stream().filter(p -> p.path().equals("nachricht")).reduce((x, y) -> y).get();
        return post.parts().get(0).text();
    }

    /** From the registration's info page: adds the item "Sofa" to the list, then fills in the contact form. */
    private static void fillRegistration(Activity activity, View submit) {
        // The steps must run in this order, each followed by idling so the next screen or dialog
        // exists. They leave the info page, tap done to open the item dialog, enter and confirm
        // the item, then tap submit again to reach the contact form.
        submit.performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.muell_mapping_done).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(input).getView()).setText("Sofa");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        submit.performClick();
        ShadowLooper.idleMainLooper();
        // Fields are looked up under fragment_container, so they must belong to the form fragment
        // shown there now.
        View form = activity.findViewById(R.id.fragment_container);
        type(form, R.id.vorname, "Erika");
        type(form, R.id.nachname, "Muster");
        type(form, R.id.strasse_hnr, "Am Markt");
        type(form, R.id.muell_anmeldung_form_hausnummer, "3");
        type(form, R.id.plz, "12345");
        type(form, R.id.ort, "Altdorf");
        type(form, R.id.email, "erika@example.org");
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static List<String[]> nachrichten() {
        List<String[]> rows = new ArrayList<>();
        // Before anything is stored, the database file may not exist; an empty list is returned
        // then instead of opening it.
        if (!RuntimeEnvironment.getApplication().getDatabasePath("muellkalender.db").exists()) return rows;
        // Row columns by index: 0 bezeichnung_de, 1 daten, 2 text, 3 url, 4 gesendet. The
        // scenarios treat a null gesendet as a message still unsent.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("muellkalender.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT bezeichnung_de, daten, text, url, gesendet FROM nachricht", null)) {
            while (c.moveToNext()) rows.add(new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)});
        }
        return rows;
    }

    @Test
    public void servicesListShowsTheServicesAndOpensEach() throws Exception {
        ServiceListFragment list = services();
        // Empty strings from TextViews without text are dropped before the order of the four names
        // is compared.
        assertEquals(List.of("Sperrmüll anmelden", "Elektroschrott anmelden", "Illegale Ablagerung melden", "Gelbe Säcke bestellen"),
                texts(list.listView, new ArrayList<>()).stream().filter(t -> !t.isEmpty()).toList());
        // each kind opens its screen with the service's link and internal name
        String[][] expected = {{"0", "MuellAnmeldungActivity", "sperrmuell"}, {"2", "MuellAblagerungMeldungActivity", "ablagerung"}, {"3", "BestellungActivity", "gelbersack"}};
        for (String[] e : expected) {
            shadowOf(list.listView).performItemClick(Integer.parseInt(e[0]));
            Intent next = started(list.k());
            assertEquals(getClass().getPackageName() + "." + e[1], next.getComponent().getClassName());
            assertEquals(e[2], next.getStringExtra("ExtraInternerName"));
            // The link is expected with the <BASEURI> prefix still unexpanded in the extra.
            assertEquals("<BASEURI>service/" + e[2], next.getStringExtra("ExtraUri"));
        }
    }

    @Test
    public void bulkyWasteRegistrationIsSavedAndPosted() throws Exception {
        MuellAnmeldungActivity activity = (MuellAnmeldungActivity) openService(0);
        View submit = activity.findViewById(R.id.submit_button);
        waitFor(() -> submit.getVisibility() == View.VISIBLE);
        assertTrue(texts(activity.findViewById(R.id.fragment_container), new ArrayList<>()).contains("Bitte füllen Sie das Formular aus."));
        fillRegistration(activity, submit);
        String sent = submitAndConfirm(submit, "Die Daten werden an den Abfallbetrieb gesendet.");
        assertTrue(sent, sent.contains("\"typ\":\"sperrmuell\"") && sent.contains("\"bezeichnung\":\"Sofa\"") && sent.contains("\"nachname\":\"Muster\""));
        String[] row = nachrichten().get(nachrichten().size() - 1);
        assertEquals(sent, row[1]);
        // The text column keeps an HTML line per item with its count.
        assertTrue(row[2], row[2].contains("Sofa: 1<br/>"));
        assertEquals(base + "nachricht", row[3]);
        assertEquals(NachrichtenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The rows the messages screen shows, laid out. */
    private static List<View> rows(NachrichtenActivity activity) {
        View root = activity.getWindow().getDecorView();
        // Measure and layout at a fixed 480 by 800 make the RecyclerView create its row views;
        // without them getChildCount is 0. Only rows that fit on that screen are returned.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) rows.add(activity.recyclerView.getChildAt(i));
        return rows;
    }

    @Test
    public void messagesAreListedResentAndDeleted() throws Exception {
        ServiceListFragment list = services();
        android.content.Context context = RuntimeEnvironment.getApplication();
        // a registration left unsent in the outbox
        app.calendar.AlarmRegistry registry = app.calendar.AlarmRegistry.getInstance();
        registry.loadMessages(context, true);
        // saveMessage reports success as a boolean. The row is later shown with its resend control
        // visible, so it starts out unsent.
        assertTrue(registry.saveMessage(new app.calendar.OutboxMessage(new app.calendar.LocalizedName("Sperrmüll anmelden", "Bulky waste"),
                "{\"typ\":\"sperrmuell\"}", "Sofa: 1<br/>", base + "nachricht", new java.util.Date(), null), context));
        // the services list's menu opens the messages
        shadowOf(list.k()).clickMenuItem(R.id.action_manage_messages);
        NachrichtenActivity activity = (NachrichtenActivity) follow(list.k());
        ShadowLooper.idleMainLooper();
        List<View> rows = rows(activity);
        assertEquals(1, rows.size());
        List<String> shown = texts(rows.get(0), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Sperrmüll anmelden") && shown.contains("Sofa: 1"));
        assertTrue(activity.findViewById(R.id.placeholder).getVisibility() != View.VISIBLE);
        // resend
        View resend = rows.get(0).findViewById(R.id.delete);
        assertEquals(View.VISIBLE, resend.getVisibility());
        int before = posts("nachricht");
        resend.performClick();
        // Waits for both the post and the gesendet column of the stored row to be filled.
        waitFor(() -> posts("nachricht") > before && nachrichten().get(0)[4] != null);
        assertEquals("{\"typ\":\"sperrmuell\"}", WebServiceStub.posts().stream().filter(p -> p.path().equals("nachricht")).reduce((x, y) -> y).get().parts().get(0).text());
        waitFor(() -> rows(activity).get(0).findViewById(R.id.delete).getVisibility() == View.GONE);
        // delete, after the confirmation
        rows(activity).get(0).findViewById(R.id.edit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.confirm_delete_message), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, nachrichten().size());
        assertEquals(0, rows(activity).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.placeholder).getVisibility());
    }

    @Test
    public void sendingRules() throws Exception {
        // no posturl (electronic waste): the registration goes out by e-mail, nothing is stored or posted
        MuellAnmeldungActivity activity = (MuellAnmeldungActivity) openService(1);
        View submit = activity.findViewById(R.id.submit_button);
        waitFor(() -> submit.getVisibility() == View.VISIBLE);
        fillRegistration(activity, submit);
        int before = posts("nachricht");
        // No notice dialog here: one tap goes straight to the mail intent, unlike the posted
        // registration.
        submit.performClick();
        ShadowLooper.idleMainLooper();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("abfall@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Anfrage elektroschrott", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail text ends item lines with a newline, where the stored text uses <br/>.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Sofa: 1\n"));
        assertEquals(before, posts("nachricht"));
        assertEquals(0, nachrichten().size());

        // a message the server rejects stays unsent and is reported to sendefehler (R17)
        int reports = posts("sendefehler");
        // The unknown path makes the stub answer 404, which the report below must carry as
        // statusCode.
        app.calendar.AlarmRegistry.getInstance().saveAndSend(new app.calendar.OutboxMessage(new app.calendar.LocalizedName("Test", "Test"),
                "{}", "", base + "unbekannt", new java.util.Date(), null), activity);
        waitFor(() -> posts("sendefehler") > reports);
        String report = WebServiceStub.posts().stream().filter(p -> p.path().equals("sendefehler")).reduce((x, y) -> y).get().body();
        // The report's JSON escapes slashes, so every / in base is written as \/ before matching;
        // for example a:/b/ becomes a:\/b\/.
        assertTrue(report, report.contains("\"url\":\"" + base.replace("/", "\\/") + "unbekannt\"") && report.contains("\"statusCode\":404"));
        // The outbox was empty before this message, so row 0 is this message; its gesendet stays
        // null after the rejection.
        assertEquals(null, nachrichten().get(0)[4]);
    }
}
