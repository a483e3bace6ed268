/*
 * Runs the container-order flow: an optional info page, then the order form, swapped in one
 * fragment container. showState first needs the order's template. While the template is missing it
 * starts a JSON GET, and the OrderController callback re-enters with the requested page. The
 * submit button stays hidden until the template is known, and its label follows the page in front.
 * Sending renders the order as JSON and as text, then either opens an e-mail or queues an
 * OutboxMessage and moves to NachrichtenActivity. The Order is kept in the instance state so
 * entered data survives recreation.
 */
package de.privano.muellkalender;

import app.calendar.AlarmRegistry;
import app.calendar.AppUtils;
import app.calendar.OutboxMessage;
import app.calendar.ArticleResponseHandler;
import app.calendar.ClickDispatcher;
import app.calendar.InfoFragment2;
import app.calendar.LocalizedName;
import app.calendar.OrderController;
import app.calendar.OrderEditFragment;
import app.calendar.OrderForm;
import app.calendar.OrderItem;
import app.calendar.Order;
import app.calendar.OrderTemplate;
import app.calendar.ScreenNavigator;
import app.calendar.WebService;

import android.content.Intent;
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

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for ordering containers: info text, then the order form, shown in one fragment
 * container; the order is sent as a message, or by e-mail when the service has no post url.
 */
public class BestellungActivity extends BaseActivity
{
    /**
     * Passed to showState from onCreate, so a fresh flow always asks for the info page first.
     */
    public static final int STATE_IDLE = 0;
    public ProgressBar progressBar;
    /**
     * Its template stays null until the description download has completed.
     */
    public Order order;
    public Button submitButton;

    // state: 0 = info text, 1 = order form
    public final void showState(final int state)
    {
        // Nothing can be shown without an order, so the user only gets a generic error toast.
        if (order == null)
        {
            Log.e(this.getClass().getName(), "order == null");
            Toast.makeText(this, R.string.unbekannter_fehler, Toast.LENGTH_LONG).show();
            return;
        }
        // Without the downloaded description nothing can be shown yet; the callback shows the
        // requested page once it has arrived.
        if (order.template == null)
        {
            setProgressVisible(true);
            // The callback carries the requested state, so the page asked for, not always the
            // first, is shown once loading ends.
            OrderController callback = new OrderController(0, this, state);
            try
            {
                AsyncHttpClient client = new AsyncHttpClient();
                // Timeout is in milliseconds: 30 seconds.
                client.setTimeout(30000);
                client.addHeader("Accept", "application/json");
                client.addHeader("Accept-Encoding", "gzip");
                // The order's code is expanded against the web service base before the request is
                // sent.
                client.get(WebService.expandBaseUri(this, order.code), new ArticleResponseHandler(callback, this, 0));
            } catch (Exception e)
            {
                // Anything thrown while starting the request goes through the callback's error
                // path with code 999 and the exception message.
                callback.onError(999, e.getMessage());
            }
        } else
        {
            if (submitButton != null)
            {
                submitButton.setVisibility(View.VISIBLE);
            }
            OrderTemplate info = order.template;
            // A missing calendar part counts as an empty info text.
            CharSequence message = info.calendar != null ? info.calendar.getDisplayText() : "";
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment newFragment;
            switch (state)
            {
                case 0:
                    // An empty info text skips the info page.
                    if ((message == null) || (message.length() == 0))
                    {
                        // The template is already set here, so this recursion goes straight to the
                        // form and can't return to the download branch.
                        showState(1);
                        return;
                    }
                    newFragment = new InfoFragment2();
                    Bundle infoArgs = new Bundle();
                    infoArgs.putCharSequence("infoText", message);
                    newFragment.setArguments(infoArgs);
                    break;
                case 1:
                    newFragment = new OrderEditFragment();
                    Bundle args = new Bundle();
                    // The form receives the order under the key "bestellung".
                    args.putParcelable("bestellung", order);
                    newFragment.setArguments(args);
                    break;
                default:
                    Log.e(this.getClass().getName(), "state unbekannt");
                    Toast.makeText(this, R.string.unbekannter_fehler, Toast.LENGTH_LONG).show();
                    return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Only the move to the form is animated; the info page appears without animation.
            if (state > 0)
            {
                transaction.setCustomAnimations(2130772012, 2130772013);
            }
            transaction.replace(R.id.bestellung_container, newFragment);
            // The form goes on the back stack only behind the info page, so Back returns there.
            if (fragmentManager.findFragmentById(R.id.bestellung_container) != null)
            {
                transaction.addToBackStack(null);
            }
            transaction.commit();
        }
        // Called on both branches, so the label also follows the current fragment while the
        // download runs.
        updateButtonText();
    }

    // Without a post url the order is sent by e-mail, otherwise it is stored and sent as a message
    public final void sendOrder()
    {
        // Both renderings and the routing below depend on the template.
        if ((order == null) || (order.template == null))
        {
            Log.e(this.getClass().getName(), "info == null");
            Toast.makeText(this, R.string.unbekannter_fehler, Toast.LENGTH_LONG).show();
            return;
        }
        OrderTemplate info = order.template;
        // Subject is the type's localized name, or empty when there is no type.
        String subject = info.type != null ? info.type.getLocalizedName() : "";
        // An empty note sends the plain-text rendering by e-mail with no attachments; nothing is
        // queued and the screen stays open.
        if (AppUtils.isNullOrEmpty(info.note))
        {
            AppUtils.sendEmail(info.title, subject, getText(false), null, this);
            return;
        }
        if (submitButton != null)
        {
            // Disabled first so a second tap can't queue the order again before the activity
            // finishes.
            submitButton.setEnabled(false);
        }
        // The message holds the template type, the JSON for the service, the HTML text, the note
        // and the send time, without attachments.
        OutboxMessage message = new OutboxMessage(info.type, getJSONData(), getText(true), info.note, new Date(), null);
        AlarmRegistry.getInstance().saveAndSend(message, this);

        startActivity(new Intent(this, NachrichtenActivity.class));
        // Finishing takes the order screen out of the task, so Back from the message list doesn't
        // lead back to a sent order.
        finish();
    }

    /**
     * The order as JSON: the items with their amounts under "artikel", the contact under "kontakt".
     */
    public final String getJSONData()
    {
        // A JSONException makes the method return null instead of a partial object.
        try
        {
            JSONObject json = new JSONObject();
            json.put("typ", order.title);
            JSONArray items = new JSONArray();
            if (order.getItems() != null)
            {
                for (Object entry : order.getItems())
                {
                    // Every entry of getItems must be an OrderItem for this cast to hold.
                    OrderItem item = (OrderItem) entry;
                    JSONObject jsonItem = new JSONObject();
                    jsonItem.put("bezeichnung_intern", item.note);
                    jsonItem.put("anzahl", item.amount);
                    items.put(jsonItem);
                }
            }
            json.put("artikel", items);
            // Without a contact the "kontakt" key is left out entirely.
            OrderForm contact = order.state;
            if (contact != null)
            {
                JSONObject jsonContact = new JSONObject();
                // JSONObject.put with a null value removes the key, so empty contact fields simply
                // don't appear.
                jsonContact.put("name", contact.name);
                jsonContact.put("firma", contact.company);
                jsonContact.put("strasse_hnr", contact.street);
                jsonContact.put("plz", contact.postal_code);
                jsonContact.put("ort", contact.city);
                jsonContact.put("telefon", contact.phone);
                jsonContact.put("email", contact.mail);
                jsonContact.put("bemerkung", contact.comment);
                json.put("kontakt", jsonContact);
            }
            return json.toString();
        } catch (JSONException e)
        {
            Log.e(this.getClass().getName(), "getJSONData failed", e);
            return null;
        }
    }

    /**
     * The order as readable text, one line per item and contact field; html separates lines with
     * line breaks.
     */
    public final String getText(boolean html)
    {
        // Items come first, then contact lines; appendLine drops null or empty lines.
        StringBuilder text = new StringBuilder();
        if (order.getItems() != null)
        {
            for (Object entry : order.getItems())
            {
                OrderItem item = (OrderItem) entry;
                // For example, product "Papier" with amount 2 gives "Papier: 2"; without a product
                // the line starts with ": ".
                appendLine(text, (item.product != null ? item.product.getLocalizedName() : "") + ": " + item.amount, html);
            }
        }
        OrderForm contact = order.state;
        if (contact != null)
        {
            // Postal code and city are joined with a space into one line.
            for (String line : new String[] {contact.name, contact.company, contact.street,
                contact.postal_code + " " + contact.city, contact.phone, contact.mail, contact.comment})
            {
                appendLine(text, line, html);
            }
        }
        return text.toString();
    }

    public static void appendLine(StringBuilder text, String line, boolean html)
    {
        if (!AppUtils.isNullOrEmpty(line))
        {
            // Only the field is escaped, so the following <br/> stays markup; "A & B" in plain
            // mode becomes "A & B\n".
            text.append(html ? AppUtils.escapeHtml(line) + "<br/>" : line + "\n");
        }
    }

    // positive button of the notice shown before sending
    public final void onOk()
    {
        // Confirming the notice sends at once, with no further checks here.
        sendOrder();
    }

    public final void setProgressVisible(boolean visible)
    {
        if (progressBar != null)
        {
            // INVISIBLE keeps the bar's space in the layout, so the content doesn't shift when
            // loading toggles.
            progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final void updateButtonText()
    {
        if (submitButton != null)
        {
            Fragment curFragment = getSupportFragmentManager().findFragmentById(R.id.bestellung_container);
            // Only the form page sends; every other page, or an empty container, shows the
            // continue label.
            if (curFragment instanceof OrderEditFragment)
            {
                // Same test sendOrder uses, so the label matches the route the order will take:
                // e-mail when the note is empty.
                if ((order != null) && (order.template != null) && AppUtils.isNullOrEmpty(order.template.note))
                {
                    submitButton.setText(R.string.email_senden);
                } else
                {
                    submitButton.setText(R.string.bestellung_senden);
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
        setContentView(R.layout.activity_bestellung);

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
        // Hidden at start; showState shows it only while the template is loading.
        setProgressVisible(false);

        // Registered before any fragment is added, so every later back-stack change reaches it.
        getSupportFragmentManager().addOnBackStackChangedListener(new ScreenNavigator(this, 0));

        submitButton = findViewById(R.id.submit_button);
        if (submitButton != null)
        {
            submitButton.setOnClickListener(new ClickDispatcher(0, this));
            // Invisible until the template is known; showState or the restore path below makes it
            // visible.
            submitButton.setVisibility(View.INVISIBLE);
        }

        Intent myIntent = getIntent();
        // Missing extras are allowed: null name and uri become empty strings for the Order, and
        // the title is then left unset.
        LocalizedName localizedName = myIntent.getParcelableExtra("ExtraTitle");
        String paramInternerName = myIntent.getStringExtra("ExtraInternerName");
        String paramUri = myIntent.getStringExtra("ExtraUri");
        if (localizedName != null)
        {
            setTitle(localizedName.getLocalizedName());
        }

        // After recreation the saved order is used so entered data is kept; the fragment manager
        // has restored the page.
        if (savedInstanceState != null)
        {
            // The key must match the one in onSaveInstanceState.
            order = savedInstanceState.getParcelable("de.privano.BESTELLUNG");
            // A restored order without a template falls through, so a fresh order is created and
            // loaded and the restored one is dropped.
            if ((order != null) && (order.template != null))
            {
                updateButtonText();
                if (submitButton != null)
                {
                    submitButton.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
        order = new Order(localizedName, paramInternerName != null ? paramInternerName : "", paramUri != null ? paramUri : "");
        showState(STATE_IDLE);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // Up works like Back, so it returns to the info page before leaving the activity.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event)
    {
        // Every touch, on any view, hides the soft keyboard before the event is dispatched.
        AppUtils.hideKeyboard(this);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves the order with its template and entered data, for onCreate to restore under the
        // same key.
        outState.putParcelable("de.privano.BESTELLUNG", order);
    }
}
