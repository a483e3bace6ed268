/*
 * Runs the dumped-waste report flow over three pages (info, report form and contact form) in one
 * fragment container. showPage first needs the report's description; while it is missing it starts
 * a JSON GET, and the OrderController callback re-enters with the requested page. The submit
 * button stays hidden until the description is known, and its label depends on whether the contact
 * page is in front. Sending renders the report as JSON and as text, then either e-mails it with
 * the pictures attached or queues an OutboxMessage with the pictures and moves to
 * NachrichtenActivity. The Report is kept in the instance state across recreation.
 */
package de.privano.muellkalender;

import app.calendar.AlarmRegistry;
import app.calendar.AppUtils;
import app.calendar.OutboxMessage;
import app.calendar.ClickDispatcher;
import app.calendar.FormJsonHandler;
import app.calendar.InfoFragment;
import app.calendar.LocalizedName;
import app.calendar.MeldungFormFragment;
import app.calendar.OrderController;
import app.calendar.Report;
import app.calendar.ReportFormFragment;
import app.calendar.ScreenNavigator;
import app.calendar.TimedUri;
import app.calendar.WebService;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import appbar.AppBar;

import e.BaseActivity;

import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for reporting illegally dumped waste: info text, report form with pictures and location,
 * contact form, all shown in one fragment container; the report is sent as a message.
 */
public class MuellAblagerungMeldungActivity extends BaseActivity
{
    /**
     * Start page passed from onCreate; showPage skips it when the info text is empty.
     */
    public static final int INITIAL_STATE = 0;
    public ProgressBar progressBar;
    /**
     * Its info stays null until the description download has completed.
     */
    public Report report;
    public Button submitButton;

    // state: 0 = info text, 1 = report form, 2 = contact form
    public final void showPage(final int state)
    {
        // No report means nothing to show, so only a generic error toast appears.
        if (report == null)
        {
            Log.e(this.getClass().getName(), "report == null");
            Toast.makeText(this, R.string.unbekannter_fehler, Toast.LENGTH_LONG).show();
            return;
        }
        // Without the downloaded description nothing can be shown yet; the callback shows the
        // requested page once it has arrived.
        if (report.info == null)
        {
            setLoading(true);
            // The callback keeps the requested state, so the page asked for is shown after
            // loading.
            OrderController callback = new OrderController(1, this, state);
            try
            {
                AsyncHttpClient client = new AsyncHttpClient();
                client.setTimeout(30000);
                client.addHeader("Accept", "application/json");
                client.addHeader("Accept-Encoding", "gzip");
                // The report's text field is expanded against the service base to form the request
                // address; the timeout above is 30 seconds.
                client.get(WebService.expandBaseUri(this, report.text), new FormJsonHandler(callback, this, 0));
            } catch (Exception e)
            {
                // Failures while starting the request use the callback's error path with code 999.
                callback.onError(999, e.getMessage());
            }
        } else
        {
            if (submitButton != null)
            {
                submitButton.setVisibility(View.VISIBLE);
            }
            // The info text comes from the type part; a missing type means an empty text, and the
            // info page is skipped.
            CharSequence message = report.info.type != null ? report.info.type.getDisplayText() : "";
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment newFragment;
            switch (state)
            {
                case 0:
                    // An empty info text skips the info page.
                    if ((message == null) || (message.length() == 0))
                    {
                        // info is set at this point, so the recursion shows the report form
                        // without downloading again.
                        showPage(1);
                        return;
                    }
                    newFragment = new InfoFragment();
                    Bundle infoArgs = new Bundle();
                    infoArgs.putCharSequence("infoText", message);
                    newFragment.setArguments(infoArgs);
                    break;
                case 1:
                case 2:
                    // Both forms get the report under the same argument key; only the fragment
                    // class differs.
                    newFragment = state == 1 ? new ReportFormFragment() : new MeldungFormFragment();
                    Bundle args = new Bundle();
                    args.putParcelable("muellablagerung_meldung", report);
                    newFragment.setArguments(args);
                    break;
                default:
                    Log.e(this.getClass().getName(), "state unbekannt");
                    Toast.makeText(this, R.string.unbekannter_fehler, Toast.LENGTH_LONG).show();
                    return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (state > 0)
            {
                // Moves to either form are animated; the info page appears plainly.
                transaction.setCustomAnimations(2130772012, 2130772013);
            }
            transaction.replace(R.id.ablagerung_container, newFragment);
            // A page goes on the back stack when a page was in front of it, so Back returns there.
            if (fragmentManager.findFragmentById(R.id.ablagerung_container) != null)
            {
                transaction.addToBackStack(null);
            }
            transaction.commit();
        }
        // Runs on both branches, so the label follows whatever fragment is in front.
        updateSubmitLabel();
    }

    // Without a post url the report is sent by e-mail, otherwise it is stored and sent as a message
    public final void sendOrder()
    {
        if ((report == null) || (report.info == null))
        {
            Log.e(this.getClass().getName(), "info == null");
            Toast.makeText(this, R.string.unbekannter_fehler, Toast.LENGTH_LONG).show();
            return;
        }
        // Subject is the localized name of info.start, or empty.
        String subject = report.info.start != null ? report.info.start.getLocalizedName() : "";
        // A null picture list becomes empty, and the copy gives the e-mail and the loop below the
        // same snapshot.
        ArrayList<Uri> pictures = report.attachments != null ? new ArrayList<Uri>(report.attachments) : new ArrayList<Uri>();
        // An empty location sends the plain-text rendering by e-mail with the pictures attached;
        // nothing is queued and the screen stays open.
        if (AppUtils.isNullOrEmpty(report.info.location))
        {
            AppUtils.sendEmail(report.info.name, subject, getText(false), pictures, this);
            return;
        }
        if (submitButton != null)
        {
            // Disabled so a second tap can't queue the report twice before finish.
            submitButton.setEnabled(false);
        }
        // One timestamp is shared by the message and all its attachments.
        Date now = new Date();
        ArrayList<TimedUri> attachments = new ArrayList<>();
        for (Uri picture : pictures)
        {
            attachments.add(new TimedUri(-1L, now, picture));
        }
        // The message carries the type, the JSON, the HTML text, the location, the time and the
        // wrapped pictures.
        OutboxMessage message = new OutboxMessage(report.info.start, getJSONData(), getText(true), report.info.location, now, attachments);
        AlarmRegistry.getInstance().saveAndSend(message, this);

        startActivity(new Intent(this, NachrichtenActivity.class));
        // Finishing keeps Back from the message list from returning to a sent report.
        finish();
    }

    /**
     * The report as JSON: the form fields under their form names, the contact under "kontakt".
     */
    public final String getJSONData()
    {
        // A JSONException yields null rather than a partial object.
        try
        {
            JSONObject json = new JSONObject();
            // Null values are not stored by JSONObject.put, so missing fields are simply absent
            // from the JSON.
            json.put("typ", report.label);
            json.put("ort", report.note);
            json.put("koordinaten", report.extra);
            json.put("beschreibung", report.code);
            // The "kontakt" object is written only when contact data exists.
            if (report.reminder != null)
            {
                JSONObject contact = new JSONObject();
                contact.put("vorname", report.reminder.firstName);
                contact.put("nachname", report.reminder.lastName);
                contact.put("strasse_hnr", report.reminder.street);
                contact.put("plz", report.reminder.zip);
                contact.put("ort", report.reminder.city);
                contact.put("telefon", report.reminder.phone);
                contact.put("email", report.reminder.email);
                json.put("kontakt", contact);
            }
            return json.toString();
        } catch (JSONException e)
        {
            Log.e(this.getClass().getName(), "getJSONData failed", e);
            return null;
        }
    }

    /**
     * The report as readable text, one field per line; html separates lines with line breaks.
     */
    public final String getText(boolean html)
    {
        // Without contact data all five contact entries are null and are skipped below; first name
        // A and last name B give the line "A B".
        String[] lines = {
            report.note, report.extra, report.code,
            report.reminder != null ? report.reminder.firstName + " " + report.reminder.lastName : null,
            report.reminder != null ? report.reminder.street : null,
            report.reminder != null ? report.reminder.zip + " " + report.reminder.city : null,
            report.reminder != null ? report.reminder.phone : null,
            report.reminder != null ? report.reminder.email : null
        };
        StringBuilder text = new StringBuilder();
        for (String line : lines)
        {
            if (!AppUtils.isNullOrEmpty(line))
            {
                // Only the field is escaped, so the <br/> after it stays markup.
                text.append(html ? AppUtils.escapeHtml(line) + "<br/>" : line + "\n");
            }
        }
        return text.toString();
    }

    // positive button of the notice shown before sending
    public final void onOk()
    {
        // Confirming the notice sends at once.
        sendOrder();
    }

    public final void setLoading(boolean loading)
    {
        if (progressBar != null)
        {
            // INVISIBLE keeps the layout stable while loading toggles.
            progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final void updateSubmitLabel()
    {
        if (submitButton != null)
        {
            Fragment curFragment = getSupportFragmentManager().findFragmentById(R.id.ablagerung_container);
            // Only the contact page sends; the info and report pages show the continue label.
            if (curFragment instanceof MeldungFormFragment)
            {
                // Same test sendOrder uses: an empty location means e-mail.
                if ((report != null) && (report.info != null) && AppUtils.isNullOrEmpty(report.info.location))
                {
                    submitButton.setText(R.string.email_senden);
                } else
                {
                    submitButton.setText(R.string.meldung_senden);
                }
            } else
            {
                submitButton.setText(R.string.weiter);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muell_ablagerung_meldung);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null)
        {
            setSupportActionBar(mToolbar);
            AppBar actionBar = getSupportActionBar();
            if (actionBar != null)
            {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        progressBar = findViewById(R.id.progressBar);
        // Hidden at start; showPage shows it only while the description loads.
        setLoading(false);

        // Registered before any page is added, so every back-stack change reaches it.
        getSupportFragmentManager().addOnBackStackChangedListener(new ScreenNavigator(this, 2));

        submitButton = findViewById(R.id.submit_button);
        if (submitButton != null)
        {
            submitButton.setOnClickListener(new ClickDispatcher(4, this));
            // Invisible until the description is known.
            submitButton.setVisibility(View.INVISIBLE);
        }

        Intent myIntent = getIntent();
        LocalizedName localizedName = myIntent.getParcelableExtra("ExtraTitle");
        String paramInternerName = myIntent.getStringExtra("ExtraInternerName");
        // Null extras become empty strings for the Report below; a missing title leaves the
        // default title.
        String paramUri = myIntent.getStringExtra("ExtraUri");
        if (localizedName != null)
        {
            setTitle(localizedName.getLocalizedName());
        }

        // After recreation the saved report is used so entered data is kept; the fragment manager
        // has restored the page.
        if (savedInstanceState != null)
        {
            // The key must match onSaveInstanceState.
            report = savedInstanceState.getParcelable("de.privano.MUELL_ABLAGERUNG_MELDUNG");
            // A report restored without info falls through, so a fresh report is created and
            // loaded and the restored input is lost.
            if ((report != null) && (report.info != null))
            {
                updateSubmitLabel();
                if (submitButton != null)
                {
                    submitButton.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
        report = new Report(localizedName, paramInternerName != null ? paramInternerName : "", paramUri != null ? paramUri : "");
        showPage(INITIAL_STATE);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // Up works like Back, so it returns to the previous page before leaving the activity.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event)
    {
        // Every touch hides the soft keyboard before normal dispatch.
        AppUtils.hideKeyboard(this);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves the report with entered data and pictures for onCreate to restore.
        outState.putParcelable("de.privano.MUELL_ABLAGERUNG_MELDUNG", report);
    }
}
