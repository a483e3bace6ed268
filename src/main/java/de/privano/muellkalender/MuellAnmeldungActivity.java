/*
 * Runs a registration in up to three pages (an info text, an item list and a form), all shown in
 * one fragment container. showPage takes a state from 0 to 2, and it moves on to the next state
 * when a page has nothing to show. The registration object in muellAnmeldung is shared by every
 * method. onCreate builds it from the intent extras, or restores it from saved state, and the list
 * and form fragments receive it as a parcelable argument. When the user submits, the registration
 * is either sent as an e-mail or stored as an OutboxMessage through AlarmRegistry. The submit
 * button's label follows whichever fragment is currently in the container.
 */
package de.privano.muellkalender;

import app.calendar.AlarmRegistry;
import app.calendar.AppUtils;
import app.calendar.OutboxMessage;
import app.calendar.ClickDispatcher;
import app.calendar.LocalizedName;
import app.calendar.PickupListFragment;
import app.calendar.RegistrationFormFragment;
import app.calendar.ScreenNavigator;
import app.calendar.SheetCallback;
import app.calendar.StreetParcel;
import app.calendar.TextInfoFragment;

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

import e.BaseActivity;

import appbar.AppBar;

import java.util.ArrayList;
import java.util.Date;

public class MuellAnmeldungActivity extends BaseActivity
{
    /**
     * State for the info text page, the first page requested on a fresh start or when restored
     * state has no loaded info.
     */
    public static final int INITIAL_STATE = 0;
    public ProgressBar progressBar;
    /**
     * The registration being built. It is handed to the list and form fragments and saved in
     * onSaveInstanceState. When it is null, showPage only shows an error toast.
     */
    public StreetParcel muellAnmeldung;
    public Button submitButton;
    /**
     * When false, state 1 is skipped and showPage goes straight to the form. It defaults to true,
     * both here and as the intent extra's default.
     */
    public boolean zeigeGegenstaendeFormular;

    // state: 0 = info text, 1 = item list, 2 = registration form
    public final void showPage(final int state)
    {
        if (muellAnmeldung == null)
        {
            Log.e(this.getClass().getName(), "mMuellAnmeldung == null");
            Toast.makeText(MuellAnmeldungActivity.this, R.string.unbekannter_fehler, Toast.LENGTH_LONG).show();
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A null info means the description is not loaded yet. The progress bar is shown and the
        // download starts with the requested state passed to the callback. No fragment is replaced
        // in this branch.
        if (muellAnmeldung.info == null)
        {
            setProgressVisible(true);
            muellAnmeldung.downloadDescription(this, new SheetCallback(this, state));
        } else
        {
            // The button becomes visible only once info exists, because onCreate hides it at
            // first.
            if (submitButton != null)
            {
                submitButton.setVisibility(View.VISIBLE);
            }
            CharSequence message;
            // The message is the route's display text, or "" when there is no route. Whether it is
            // empty decides both whether state 0 is skipped and whether the list page is put on
            // the back stack.
            if (muellAnmeldung.info.route != null)
            {
                message = muellAnmeldung.info.route.getDisplayText();
            } else
            {
                message = "";
            }
            switch (state)
            {
                case 0:
                    // Example: the route is null, so the message is "" and state 0 becomes
                    // showPage(1). The return skips the label update here, because the nested call
                    // does it.
                    if ((message == null) || (message.length() == 0))
                    {
                        showPage(1);
                        return;
                    } else
                    {
                        try
                        {
                            TextInfoFragment newFragment = (TextInfoFragment) new TextInfoFragment();
                            Bundle args = new Bundle();
                            args.putCharSequence("infoText", message);
                            newFragment.setArguments(args);
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // The info page is not put on the back stack, so it stays the bottom
                            // page.
                            transaction.replace(R.id.fragment_container, newFragment);
                            transaction.commit();
                        } catch (Exception e)
                        {
                            Log.e(this.getClass().getName(), "unexpected error", e);
                        }
                    }
                    break;
                case 1:
                    if (!zeigeGegenstaendeFormular)
                    {
                        showPage(2);
                        return;
                    } else
                    {
                        try
                        {
                            PickupListFragment newFragment = (PickupListFragment) new PickupListFragment();
                            Bundle args = new Bundle();
                            args.putParcelable("muellanmeldung", muellAnmeldung);
                            newFragment.setArguments(args);

                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.setCustomAnimations(2130772012, 2130772013);
                            transaction.replace(R.id.fragment_container, newFragment);
                            // The list page is pushed only when an info page came before it, so
                            // that back returns to the info text. If the info page was skipped,
                            // the list page is the first page.
                            if (message != null)
                            {
                                if (message.length() > 0)
                                {
                                    transaction.addToBackStack(null);
                                }

                            }
                            transaction.commit();
                        } catch (Exception e)
                        {
                            Log.e(this.getClass().getName(), "unexpected error", e);
                        }
                    }
                    break;
                case 2:
                    try
                    {
                        RegistrationFormFragment newFragment = (RegistrationFormFragment) new RegistrationFormFragment();
                        Bundle args = new Bundle();
                        args.putParcelable("muellanmeldung", muellAnmeldung);
                        newFragment.setArguments(args);

                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(2130772012, 2130772013);
                        transaction.replace(R.id.fragment_container, newFragment);
                        // The form is always put on the back stack, so back pops it and shows
                        // whatever page was there before.
                        transaction.addToBackStack(null);

                        transaction.commit();
                    } catch (Exception e)
                    {
                        Log.e(this.getClass().getName(), "unexpected error", e);
                    }
                    break;
                default:
                    Log.e(this.getClass().getName(), "state unbekannt");
                    Toast.makeText(MuellAnmeldungActivity.this, R.string.unbekannter_fehler, Toast.LENGTH_LONG).show();
                    break;
            }
        }
        // Runs after every page change so the button text matches the page.
        updateSubmitLabel();
    }

    // Without a note the registration is sent by e-mail, otherwise it is stored as a message
    public final void submitAnmeldung()
    {

        // A null registration returns silently, unlike the missing info or address checks below,
        // which show a toast.
        if (muellAnmeldung == null)
        {
            return;
        }

        if (muellAnmeldung.info == null)
        {
            Log.e(this.getClass().getName(), "info == null");
            Toast.makeText(this, R.string.unbekannter_fehler, Toast.LENGTH_LONG).show();
            return;
        }

        if (muellAnmeldung.details == null)
        {
            Log.e(this.getClass().getName(), "anschrift == null");
            Toast.makeText(this, R.string.unbekannter_fehler, Toast.LENGTH_LONG).show();
            return;
        }

        // An empty or null note selects the e-mail path. Any other note selects the stored message
        // path, and updateSubmitLabel uses the same test.
        if (AppUtils.isNullOrEmpty(muellAnmeldung.info.note))
        {
            String mailBody = muellAnmeldung.getMailBody(this);
            // A null mail body stops the submission with no message to the user.
            if (mailBody == null)
            {
                return;
            }

            ArrayList<Uri> attachments = null;
            // For all-day entries, the XML data is written to an export file and attached. If the
            // file write fails, the list stays empty. If there is no XML, the list stays null.
            if (muellAnmeldung.info.allDay)
            {
                String xmlData = muellAnmeldung.getXMLData();
                if (xmlData != null)
                {
                    attachments = new ArrayList<Uri>();
                    Uri uri = AppUtils.getExportUri(this, 6);
                    if ((uri != null) && AppUtils.writeFile(xmlData, uri.getPath()))
                    {
                        attachments.add(uri);
                    }
                }
            }

            // The subject is the start's localized name, or "" when there is no start. The info
            // title is passed as the first argument to sendEmail.
            String subject;
            if (muellAnmeldung.info.start != null)
            {
                subject = muellAnmeldung.info.start.getLocalizedName();
            } else
            {
                subject = "";
            }
            AppUtils.sendEmail(muellAnmeldung.info.title, subject, mailBody, attachments, this);
        } else
        {
            String jsonData = muellAnmeldung.getJSONData();
            String mailBody = muellAnmeldung.getMailBodyHTML(this);
            // The button is disabled before the message is saved, because the activity then
            // finishes and must not send a second time.
            if (submitButton != null)
            {
                submitButton.setEnabled(false);
            }
            // Records the moment of submission, which is stored with the message.
            Date anmeldeZeitpunkt = new Date();
            OutboxMessage appointment = new OutboxMessage(muellAnmeldung.info.start, jsonData, mailBody, muellAnmeldung.info.note, anmeldeZeitpunkt, null);
            AlarmRegistry.getInstance().saveAndSend(appointment, this);

            // After the message is handed to AlarmRegistry, the messages screen opens and this
            // activity finishes, so back does not lead to the sent form.
            Intent myIntent = new Intent(this, NachrichtenActivity.class);
            startActivity(myIntent);
            MuellAnmeldungActivity.this.finish();
        }
    }

    // positive button of the notice shown before sending
    public final void onOk()
    {
        // Submits right away, with no further checks beyond those in submitAnmeldung.
        submitAnmeldung();
    }

    public final void setProgressVisible(boolean visible)
    {
        if (progressBar != null)
        {
            // INVISIBLE keeps the bar's layout space, so the surrounding views do not shift.
            progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Chooses the label from the fragment in the container. No fragment or the info page gives
     * "weiter", and the list gives the available times. For the form, it gives either the e-mail
     * label or the appointment label, matching the branch submitAnmeldung will take. Any other
     * fragment leaves the text unchanged.
     */
    public final void updateSubmitLabel()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (submitButton != null)
        {
            Fragment curFragment = fragmentManager.findFragmentById(R.id.fragment_container);
            if ((curFragment == null) || (curFragment instanceof TextInfoFragment))
            {
                submitButton.setText(R.string.weiter);
            } else if (curFragment instanceof PickupListFragment)
            {
                submitButton.setText(R.string.verfuegbare_zeitpunkte);
            } else if (curFragment instanceof RegistrationFormFragment)
            {
                if ((muellAnmeldung != null) && (muellAnmeldung.info != null) && (AppUtils.isNullOrEmpty(muellAnmeldung.info.note)))
                {
                    submitButton.setText(R.string.email_senden);
                } else
                {
                    submitButton.setText(R.string.termin_senden);
                }
            } else
            {
                return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muellanmeldung);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is optional, and without it no up arrow is set.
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
        // Starts hidden. showPage shows it only while the description is downloading.
        setProgressVisible(false);

        FragmentManager fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new ScreenNavigator(this, 3));

        submitButton = findViewById(R.id.submit_button);
        if (submitButton != null)
        {
            submitButton.setOnClickListener(new ClickDispatcher(5, this));
            // Hidden until showPage finds the info loaded.
            submitButton.setVisibility(View.INVISIBLE);
        }

        zeigeGegenstaendeFormular = true;

        String paramUri = null;
        String paramInternerName = null;
        LocalizedName localizedName = null;

        Intent myIntent = getIntent();
        if (myIntent != null)
        {
            localizedName = myIntent.getParcelableExtra("ExtraTitle");
            paramInternerName = myIntent.getStringExtra("ExtraInternerName");
            paramUri = myIntent.getStringExtra("ExtraUri");
            zeigeGegenstaendeFormular = myIntent.getBooleanExtra("ZeigeGegenstaendeFormular", true);
        }

        // Missing extras become empty strings before they reach StreetParcel.
        if (paramInternerName == null)
        {
            paramInternerName = "";
        }
        if (paramUri == null)
        {
            paramUri = "";
        }

        if (localizedName != null)
        {
            setTitle(localizedName.getLocalizedName());
        }

        int state;
        // A fresh start builds a new registration from the extras. A recreation reads the
        // registration and the flag under the keys written in onSaveInstanceState.
        if (savedInstanceState == null)
        {
            state = INITIAL_STATE;
            muellAnmeldung = new StreetParcel(localizedName, paramInternerName, paramUri);
        } else
        {
            muellAnmeldung = savedInstanceState.getParcelable("de.privano.MUELL_ANMELDUNG");
            zeigeGegenstaendeFormular = savedInstanceState.getBoolean("de.privano.MUELL_ANMELDUNG_ZEIGE_GEGENSTAENDE_FORMULAR");
            updateSubmitLabel();
            // The FragmentManager restores the fragments itself on recreation. So when the info is
            // already loaded, only the button is shown and showPage is skipped. Otherwise the flow
            // starts again at the info page.
            if ((muellAnmeldung != null) && (muellAnmeldung.info != null))
            {
                if (submitButton != null)
                {
                    submitButton.setVisibility(View.VISIBLE);
                }
                return;
            } else
            {
                state = INITIAL_STATE;
            }

        }
        showPage(state);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The up arrow acts like back, so it pops a fragment from the back stack before it leaves
        // the activity.
        if (id == android.R.id.home)
        {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event)
    {
        // Every touch hides the soft keyboard before the normal dispatch.
        AppUtils.hideKeyboard(this);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 100 closes this activity whatever the result code. All other requests go to
        // the superclass.
        if (requestCode == 100)
        {
            finish();
        } else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in onCreate, or the restored state comes back null
        // or false.
        outState.putParcelable("de.privano.MUELL_ANMELDUNG", muellAnmeldung);
        outState.putBoolean("de.privano.MUELL_ANMELDUNG_ZEIGE_GEGENSTAENDE_FORMULAR", zeigeGegenstaendeFormular);
    }

}
