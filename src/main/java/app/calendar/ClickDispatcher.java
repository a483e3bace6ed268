/*
 * Handles button clicks by running one of several screen actions, chosen by an integer code fixed
 * at construction, on a target object passed alongside it. Codes 0, 4 and 5 check the current step
 * of a multi-page order, report or registration flow, then move to the next page, show a notice
 * dialog before sending, or send straight away. Code 1 opens a number picker for an item row, code
 * 2 sends feedback by e-mail or over HTTP, and code 3 opens a map or navigation app. Codes 6 to 9
 * hand off to small helpers. Each case casts the target without checking, so the code and the
 * target's type must match. Field checks stop at the first failure, show a toast and move focus to
 * that field.
 */
package app.calendar;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.loopj.android.http.AsyncHttpClient;

import de.privano.muellkalender.R;

import e.BaseActivity;
import de.privano.muellkalender.BestellungActivity;
import de.privano.muellkalender.MuellAblagerungMeldungActivity;
import de.privano.muellkalender.MuellAnmeldungActivity;

import listeners.TagClickListener;
import util.InputValidator;
import model.MarkerData;
import network.RequestCallback;
import textfield.ClearableInput;
import textfield.PasswordToggle;
import textfield.Refresher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One listener type serves many unrelated buttons: onClick switches on action, and target supplies
 * the activity, fragment or helper that branch works on.
 */
public final class ClickDispatcher implements View.OnClickListener
{
    /**
     * Selects the branch in onClick; the values 0 to 9 have their own cases and every other value
     * goes to the default branch.
     */
    public final int action;
    /**
     * Each branch casts this to the type it expects, so a target that does not match the action
     * throws ClassCastException on the first click, not at construction.
     */
    public final Object target;

    /**
     * Stores both values as given with no checks, so a wrong pairing only shows up when the view
     * is clicked.
     */
    public ClickDispatcher(int action, Object target)
    {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        // Every case returns when it is done, so no case falls through into the next one.
        switch (action) {
            case 0: {
                BestellungActivity activity = (BestellungActivity) target;
                // The fragment returned for R.id.bestellung_container picks the step:
                // InfoFragment2 moves on with showState(1), OrderEditFragment is checked, and any
                // other result, including null, does nothing.
                androidx.fragment.app.Fragment fragment = activity.y().B(R.id.bestellung_container);
                if (fragment instanceof InfoFragment2) {
                    activity.showState(1);
                } else if (fragment instanceof OrderEditFragment) {
                    OrderEditFragment editFragment = (OrderEditFragment) fragment;
                    View root = editFragment.K;
                    // When root or the order is null the click is dropped silently, with no toast.
                    if (root != null && editFragment.order != null) {
                        List items = editFragment.order.getItems();
                        OrderItem firstItem = null;
                        // Only the first item of the order is looked at; for example, items with
                        // amounts [0, 3] still lead to the bestellung_auswahl_fehlt toast further
                        // down.
                        if (items != null && !items.isEmpty()) {
                            firstItem = (OrderItem) items.get(0);
                        }
                        if (firstItem != null && firstItem.amount > 0) {
                            // Fields are checked in the fixed order vorname, nachname,
                            // strasse_hnr, plz, ort, email, anzahl, and the first failure returns,
                            // so one click shows at most one message. A field whose view is not
                            // found is skipped rather than treated as an error.
                            EditText text = (EditText) root.findViewById(R.id.vorname);
                            if (text != null && InputValidator.isEmpty(text)) {
                                Toast.makeText(editFragment.k(), R.string.bestellung_vorname_fehlt, 0).show();
                                text.requestFocus();
                                return;
                            }
                            text = (EditText) root.findViewById(R.id.nachname);
                            if (text != null && InputValidator.isEmpty(text)) {
                                Toast.makeText(editFragment.k(), R.string.bestellung_nachname_fehlt, 0).show();
                                text.requestFocus();
                                return;
                            }
                            text = (EditText) root.findViewById(R.id.strasse_hnr);
                            if (text != null && InputValidator.isEmpty(text)) {
                                Toast.makeText(editFragment.k(), R.string.bestellung_strasse_fehlt, 0).show();
                                text.requestFocus();
                                return;
                            }
                            text = (EditText) root.findViewById(R.id.plz);
                            if (text != null && InputValidator.isEmpty(text)) {
                                Toast.makeText(editFragment.k(), R.string.bestellung_plz_fehlt, 0).show();
                                text.requestFocus();
                                return;
                            }
                            text = (EditText) root.findViewById(R.id.ort);
                            if (text != null && InputValidator.isEmpty(text)) {
                                Toast.makeText(editFragment.k(), R.string.bestellung_ort_fehlt, 0).show();
                                text.requestFocus();
                                return;
                            }
                            text = (EditText) root.findViewById(R.id.email);
                            if (text != null) {
                                // The trim makes input that holds only spaces count as empty, and
                                // a non-empty address must then also pass AppUtils.isValidEmail.
                                String email = text.getText().toString().trim();
                                if (email.isEmpty()) {
                                    Toast.makeText(editFragment.k(), R.string.bestellung_email_fehlt, 0).show();
                                    text.requestFocus();
                                    return;
                                }
                                if (!AppUtils.isValidEmail(email)) {
                                    Toast.makeText(editFragment.k(), R.string.email_ungueltig, 0).show();
                                    text.requestFocus();
                                    return;
                                }
                            }
                            EditText amountText = (EditText) root.findViewById(R.id.anzahl);
                            if (amountText != null) {
                                String value = amountText.getText().toString();
                                if (value.isEmpty()) {
                                    Toast.makeText(editFragment.k(), R.string.bestellung_anzahl_ungueltig, 0).show();
                                    amountText.requestFocus();
                                    return;
                                }
                                // Long.parseLong also throws on overflow, so
                                // "99999999999999999999" ends as -1 just like "abc"; "0" parses
                                // but fails the positive check, while "12" passes.
                                long amount = -1L;
                                try {
                                    amount = Long.parseLong(value);
                                } catch (Exception e) {
                                    // not a number: stays -1 and is rejected below
                                }
                                if (amount <= 0L) {
                                    Toast.makeText(editFragment.k(), R.string.bestellung_anzahl_ungueltig, 0).show();
                                    amountText.requestFocus();
                                    return;
                                }
                            }
                            // Runs only after every check has passed, so a failed check leaves the
                            // fragment's form state untouched.
                            editFragment.syncForm(true);
                            Order order = activity.order;
                            OrderTemplate parent;
                            LocalizedName notice;
                            // The notice is picked only when the template's note is non-empty, but
                            // the text shown comes from fallbackType; both must be non-empty for
                            // the dialog to appear.
                            if (order != null && (parent = order.template) != null && !AppUtils.isNullOrEmpty(parent.note)) {
                                notice = parent.fallbackType;
                            } else {
                                notice = null;
                            }
                            if (notice != null && !AppUtils.isNullOrEmpty(notice.getLocalizedName())) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                                builder.setTitle(R.string.hinweis_titel);
                                builder.setMessage(notice.getLocalizedName());
                                // The dialog returns at once and sendOrder is not called here;
                                // what happens next depends on the listener given code 0 and the
                                // activity, and on the cancel listener given the same code.
                                builder.setPositiveButton(R.string.hinweis_senden, new ActionClickListener2(0, activity));
                                builder.setNegativeButton(R.string.abbrechen, new CancelClickListener(0));
                                builder.show();
                                return;
                            }
                            // Reached only when no notice applies, so the order is sent with no
                            // confirmation step.
                            activity.sendOrder();
                            return;
                        }
                        Toast.makeText(editFragment.k(), R.string.bestellung_auswahl_fehlt, 0).show();
                    }
                }
                return;
            }
            case 1: {
                OrderEditFragment fragment = (OrderEditFragment) target;
                // The row's tag must be the OrderItem bound to that view; a missing tag gives the
                // internal_error toast, and a tag of another type throws ClassCastException.
                OrderItem tag = (OrderItem) view.getTag();
                if (tag != null) {
                    int amount = tag.amount;
                    // The picker starts at the item's current amount and is limited by its
                    // minAmount and maxAmount; the TagClickListener gets the item, code 3 and the
                    // clicked view.
                    NumberPickerDialogFragment dialog = NumberPickerDialogFragment.newInstance(tag.minAmount, tag.maxAmount, amount);
                    dialog.listener = new TagClickListener(tag, 3, view);
                    BaseActivity host = fragment.k();
                    // When the host is null or AppUtils.isActivityInvalid reports it, the picker
                    // is quietly not shown.
                    if (host != null && !AppUtils.isActivityInvalid(host)) {
                        dialog.show(host.getFragmentManager(), "numberPicker");
                    }
                } else {
                    Toast.makeText(fragment.k(), R.string.internal_error, 0).show();
                }
                return;
            }
            case 2: {
                FeedbackFragment fragment = (FeedbackFragment) target;
                // The whole feedback branch sits in one try, so any exception gets logged and,
                // when a context exists, also shows the internal_error toast.
                try {
                    EditText input = fragment.messageField;
                    if (input == null) {
                        Log.e("FeedbackFragment", "internal error");
                    } else if (input.getText().length() == 0) {
                        // Duration 1 is Toast.LENGTH_LONG; an empty message stops the send here.
                        Toast.makeText(fragment.m(), fragment.p().getString(R.string.feedback_text_fehlt), 1).show();
                    } else {
                        Context context = fragment.m();
                        Resources resources;
                        if (context != null) {
                            resources = context.getResources();
                        } else {
                            resources = null;
                        }
                        String recipient;
                        if (resources != null) {
                            recipient = resources.getString(R.string.feedback_empfaenger);
                        } else {
                            recipient = null;
                        }
                        if (!AppUtils.isNullOrEmpty(recipient)) {
                            // send by e-mail, with the diagnostics file attached when it could be written
                            String diagnostics = fragment.buildXmlInfo();
                            Uri uri = AppUtils.getExportUri(fragment.m(), 5);
                            ArrayList<Uri> attachments;
                            // The file is attached only when diagnostics were built, an export Uri
                            // exists and writeFile returns true; otherwise the mail is built with
                            // a null attachment list.
                            if (diagnostics != null && uri != null && AppUtils.writeFile(diagnostics, uri.getPath())) {
                                attachments = new ArrayList<>();
                                attachments.add(uri);
                            } else {
                                attachments = null;
                            }
                            // For example, an app_name of "Demo" gives the subject "Feedback Demo
                            // Android".
                            String subject = "Feedback " + resources.getString(R.string.app_name) + " Android";
                            String body = fragment.messageField.getText().toString();
                            Context mailContext = fragment.m();
                            Intent intent = AppUtils.createEmailIntent(recipient, subject, body, attachments, mailContext);
                            // If AppUtils.createEmailIntent returns null, nothing is sent and no
                            // message is shown.
                            if (intent != null) {
                                try {
                                    // ActivityNotFoundException is caught before the general
                                    // Exception, as Java requires, so a device with no mail app
                                    // gets the no_email_app toast while other failures are only
                                    // logged.
                                    fragment.X(100, intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(mailContext, R.string.no_email_app, 1).show();
                                } catch (Exception e) {
                                    Log.e("sendEMail", "internal error", e);
                                }
                            }
                        } else {
                            // no recipient configured: send to the server instead
                            JSONObject json = fragment.buildJsonInfo();
                            String message = fragment.buildMessageHtml();
                            TextView sendButton = fragment.sendButton;
                            if (sendButton != null) {
                                // Disabling the button and showing "..." blocks repeated sends
                                // while the request runs; nothing in this method turns the button
                                // back on.
                                sendButton.setEnabled(false);
                                fragment.sendButton.setText("...");
                            }
                            // The callback carries the fragment, the JSON info, the HTML message
                            // and code 2 into the response handling.
                            RequestCallback callback = new RequestCallback(fragment, json, message, 2);
                            Context requestContext = fragment.m();
                            try {
                                // A new client is made for each send, with a 30000 ms (30 s)
                                // timeout, JSON accepted and gzip responses allowed.
                                AsyncHttpClient client = new AsyncHttpClient();
                                client.setTimeout(30000);
                                client.addHeader("Accept", "application/json");
                                client.addHeader("Accept-Encoding", "gzip");
                                // A GET to the context's base URI plus "feedback/url", whose
                                // response goes to a ContentResponseHandler built with the
                                // callback, the context and 1.
                                client.get(WebService.getBaseUri(requestContext) + "feedback/url", new ContentResponseHandler(callback, requestContext, 1));
                            } catch (Exception e) {
                                // Errors thrown while building or starting the request go to the
                                // callback's onError with code 999 and the exception message,
                                // instead of reaching the outer catch.
                                callback.onError(999, e.getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("FeedbackFragment", "onSendFeedback failed", e);
                    Context context = fragment.m();
                    if (context != null) {
                        Toast.makeText(context, context.getResources().getString(R.string.internal_error), 1).show();
                    }
                }
                return;
            }
            case 3: {
                LocationPickerFragment fragment = (LocationPickerFragment) target;
                Address location = fragment.selectedLocation;
                LatLng position;
                String title;
                String description;
                // A selected address wins over a selected marker; with neither, position stays
                // null and the click does nothing, not even the no_map_app toast.
                if (location != null) {
                    position = location.position;
                    title = location.title;
                    description = location.description;
                } else {
                    MarkerData marker = fragment.selectedMarker;
                    if (marker != null) {
                        position = marker.getPosition();
                        title = fragment.selectedMarker.getTitle();
                        description = fragment.selectedMarker.getSnippet();
                    } else {
                        description = "";
                        title = "";
                        position = null;
                    }
                }
                Context context = fragment.m();
                if (context != null && position != null) {
                    try {
                        // StringBuilder writes a null title as "null". For example, title "Depot"
                        // with description "Main St<br/>Town" gives "Depot Main St Town".
                        String label = new StringBuilder().append(title).append(" ")
                                .append(description != null ? description.replace("<br/>", " ") : "").toString();
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse("geo:0,0?q=" + position.b + "," + position.j + "(" + Uri.encode(label) + ")"));
                        // resolveActivity makes sure some installed activity can take the intent
                        // before it is handed to fragment.W; on success the method returns and the
                        // fallback is skipped.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            fragment.W(intent);
                            return;
                        }
                    } catch (Exception e) {
                        Log.e("navigate2Marker", "error: ", e);
                    }
                    // fall back to the navigation app
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse("google.navigation:q=" + position.b + "," + position.j));
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            fragment.W(intent);
                            return;
                        }
                    } catch (Exception e) {
                        Log.e("navigate2Marker", "error: ", e);
                    }
                    // Shown only after both intents found no handler or failed.
                    Toast.makeText(fragment.m(), fragment.p().getString(R.string.no_map_app), 1).show();
                }
                return;
            }
            case 4: {
                MuellAblagerungMeldungActivity activity = (MuellAblagerungMeldungActivity) target;
                // The fragment under R.id.ablagerung_container picks the step: InfoFragment goes
                // to page 1, and ReportFormFragment or MeldungFormFragment is checked; any other
                // result does nothing.
                androidx.fragment.app.Fragment fragment = activity.y().B(R.id.ablagerung_container);
                if (fragment instanceof InfoFragment) {
                    activity.showPage(1);
                } else if (fragment instanceof ReportFormFragment) {
                    ReportFormFragment form = (ReportFormFragment) fragment;
                    View root = form.K;
                    if (root != null) {
                        Report meldung = form.report;
                        if (meldung != null) {
                            ReportTemplate info = meldung.info;
                            StreetNameList definition;
                            FormDefinition section;
                            // A form definition with a "Beschreibung" section switches to the
                            // server-defined checks; without one, the fixed layout fields below
                            // are checked.
                            if (info != null && (definition = info.repeat) != null) {
                                section = definition.findByName("Beschreibung");
                            } else {
                                section = null;
                            }
                            if (section != null) {
                                // When section.validate fails the click just returns, with no
                                // further toast from here.
                                if (!section.validate(form.k(), root, ReportFormFragment.fieldIdMap(false))) {
                                    return;
                                }
                                ArrayList pictures = form.pictures;
                                // When no pictures exist, the first field whose title equals
                                // "foto" and whose description equals "option", ignoring case (so
                                // "FOTO" and "Option" also match), supplies a hint toast that
                                // stops the step. With no such field, or a null hint, the step
                                // goes on without pictures.
                                if (pictures == null || pictures.isEmpty()) {
                                    // no pictures yet: show the hint of a "foto" field marked "option"
                                    List fields = section.fields;
                                    LocalizedText photoField = null;
                                    if (fields != null) {
                                        for (int i = 0; i < fields.size(); i++) {
                                            LocalizedText field = (LocalizedText) fields.get(i);
                                            if (field != null) {
                                                String type = field.title;
                                                if (type != null && type.compareToIgnoreCase("foto") == 0) {
                                                    String requirement = field.description;
                                                    if (requirement != null && requirement.compareToIgnoreCase("option") == 0) {
                                                        photoField = field;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (photoField != null) {
                                        LocalizedName hint = photoField.englishText;
                                        if (hint != null) {
                                            Toast.makeText(form.k(), hint.getLocalizedName(), 0).show();
                                            return;
                                        }
                                    }
                                }
                            } else {
                                EditText text = (EditText) root.findViewById(R.id.ablagerungsort);
                                if (text != null && InputValidator.isEmpty(text)) {
                                    Toast.makeText(form.m(), R.string.meldung_ort_der_ablagerung_fehlt, 0).show();
                                    text.requestFocus();
                                    return;
                                }
                                if (info != null) {
                                    Context context = form.m();
                                    // A null context counts as "ja", because the option resource
                                    // cannot be read; the photo rule is also skipped entirely when
                                    // info is null.
                                    if (context == null
                                            || context.getString(R.string.option_foto_pflicht).compareToIgnoreCase("ja") == 0) {
                                        ArrayList pictures = form.pictures;
                                        if (pictures == null || pictures.isEmpty()) {
                                            Toast.makeText(form.k(), R.string.meldung_foto_fehlt, 0).show();
                                            return;
                                        }
                                    }
                                }
                            }
                            // Both check paths end here, so copyFormFields(true) and page 2 are
                            // reached only when every check has passed.
                            form.copyFormFields(true);
                            activity.showPage(2);
                        }
                    }
                } else if (fragment instanceof MeldungFormFragment) {
                    MeldungFormFragment form = (MeldungFormFragment) fragment;
                    View root = form.K;
                    boolean valid = false;
                    // Each early exit breaks out of this block with valid still false; valid is
                    // set only by section.validate or after every fixed check has passed.
                    validation: {
                        if (root == null) {
                            break validation;
                        }
                        Report meldung = form.ablagerungMeldung;
                        if (meldung == null) {
                            break validation;
                        }
                        ReportTemplate info = meldung.info;
                        StreetNameList definition;
                        FormDefinition section;
                        if (info != null && (definition = info.repeat) != null) {
                            // A "kontakt" section replaces the fixed checks: the e-mail format is
                            // checked first, and section.validate then decides the result.
                            section = definition.findByName("kontakt");
                        } else {
                            section = null;
                        }
                        if (section != null) {
                            EditText text = (EditText) root.findViewById(R.id.email);
                            if (text != null) {
                                String email = text.getText().toString().trim();
                                // An empty address is allowed here; only a non-empty one has to be
                                // well-formed.
                                if (!email.isEmpty() && !AppUtils.isValidEmail(email)) {
                                    Toast.makeText(form.k(), R.string.email_ungueltig, 0).show();
                                    text.requestFocus();
                                    break validation;
                                }
                            }
                            valid = section.validate(form.k(), root, MeldungFormFragment.hintFieldIds());
                            break validation;
                        }
                        // each field group is required when its resource says "ja"
                        EditText text;
                        int message;
                        // Breaking out of missing sends the failed field and its message to the
                        // shared toast at the end of the block. Every break assigns both text and
                        // message first, which Java's definite-assignment rule needs before they
                        // are used there.
                        missing: {
                            if (info != null) {
                                Context context = form.m();
                                // Each field group is skipped when info is null; with a null
                                // context the group is required, since the option cannot be read.
                                if (context == null
                                        || context.getString(R.string.form_field_option_vorname).compareToIgnoreCase("ja") == 0) {
                                    text = (EditText) root.findViewById(R.id.vorname);
                                    if (text != null && InputValidator.isEmpty(text)) {
                                        message = R.string.meldung_vorname_fehlt;
                                        break missing;
                                    }
                                    text = (EditText) root.findViewById(R.id.nachname);
                                    if (text != null && InputValidator.isEmpty(text)) {
                                        message = R.string.meldung_nachname_fehlt;
                                        break missing;
                                    }
                                }
                            }
                            if (info != null) {
                                Context context = form.m();
                                if (context == null
                                        || context.getString(R.string.form_field_option_adresse).compareToIgnoreCase("ja") == 0) {
                                    text = (EditText) root.findViewById(R.id.strasse_hnr);
                                    if (text != null && InputValidator.isEmpty(text)) {
                                        message = R.string.meldung_strasse_fehlt;
                                        break missing;
                                    }
                                    text = (EditText) root.findViewById(R.id.plz);
                                    if (text != null && InputValidator.isEmpty(text)) {
                                        message = R.string.meldung_plz_fehlt;
                                        break missing;
                                    }
                                    text = (EditText) root.findViewById(R.id.ort);
                                    if (text != null && InputValidator.isEmpty(text)) {
                                        message = R.string.meldung_ort_fehlt;
                                        break missing;
                                    }
                                }
                            }
                            if (info != null) {
                                Context context = form.m();
                                if (context == null
                                        || context.getString(R.string.form_field_option_telefon).compareToIgnoreCase("ja") == 0) {
                                    text = (EditText) root.findViewById(R.id.telefon);
                                    if (text != null && InputValidator.isEmpty(text)) {
                                        message = R.string.meldung_telefon_fehlt;
                                        break missing;
                                    }
                                }
                            }
                            if (info != null) {
                                Context context = form.m();
                                if (context == null
                                        || context.getString(R.string.form_field_option_email).compareToIgnoreCase("ja") == 0) {
                                    text = (EditText) root.findViewById(R.id.email);
                                    // This check uses trim rather than InputValidator, so an
                                    // address made only of spaces counts as missing.
                                    if (text != null && text.getText().toString().trim().isEmpty()) {
                                        message = R.string.meldung_email_fehlt;
                                        break missing;
                                    }
                                }
                            }
                            // The format check runs even when e-mail is not required, so any
                            // non-empty malformed address still blocks the step.
                            text = (EditText) root.findViewById(R.id.email);
                            if (text != null) {
                                String email = text.getText().toString().trim();
                                if (!email.isEmpty() && !AppUtils.isValidEmail(email)) {
                                    Toast.makeText(form.k(), R.string.email_ungueltig, 0).show();
                                    text.requestFocus();
                                    break validation;
                                }
                            }
                            valid = true;
                            break validation;
                        }
                        Toast.makeText(form.k(), message, 0).show();
                        text.requestFocus();
                    }
                    if (valid) {
                        // Runs only after the checks pass; the notice comes from info.until, but
                        // only when info.location is non-empty.
                        form.syncFormFields(true);
                        Report report = activity.report;
                        ReportTemplate info;
                        LocalizedName notice;
                        if (report != null && (info = report.info) != null && !AppUtils.isNullOrEmpty(info.location)) {
                            notice = info.until;
                        } else {
                            notice = null;
                        }
                        if (notice != null && !AppUtils.isNullOrEmpty(notice.getLocalizedName())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                            builder.setTitle(R.string.hinweis_titel);
                            builder.setMessage(notice.getLocalizedName());
                            // Code 2 ties the dialog's listeners to this flow; with no usable
                            // notice, sendOrder runs right away.
                            builder.setPositiveButton(R.string.hinweis_senden, new ActionClickListener2(2, activity));
                            builder.setNegativeButton(R.string.abbrechen, new CancelClickListener(2));
                            builder.show();
                        } else {
                            activity.sendOrder();
                        }
                    }
                }
                return;
            }
            case 5: {
                MuellAnmeldungActivity activity = (MuellAnmeldungActivity) target;
                // The fragment under R.id.fragment_container picks the step: TextInfoFragment goes
                // to page 1, and PickupListFragment or RegistrationFormFragment is checked.
                androidx.fragment.app.Fragment fragment = activity.y().B(R.id.fragment_container);
                if (fragment instanceof TextInfoFragment) {
                    activity.showPage(1);
                } else if (fragment instanceof PickupListFragment) {
                    PickupListFragment listFragment = (PickupListFragment) fragment;
                    boolean selected = false;
                    // A null selection or a null adapter gives unbekannter_fehler, while an empty
                    // adapter gives anmeldung_auswahl_fehlt; in all three cases selected stays
                    // false.
                    if (listFragment.selection != null) {
                        BaseAdapter adapter = listFragment.adapter;
                        if (adapter != null) {
                            if (adapter.isEmpty()) {
                                Toast.makeText(listFragment.k(), R.string.anmeldung_auswahl_fehlt, 0).show();
                            } else {
                                // at least one entry with an amount and a name is needed
                                for (int i = 0; i < listFragment.adapter.getCount() && !selected; i++) {
                                    WasteType item = (WasteType) listFragment.adapter.getItem(i);
                                    String name;
                                    // The loop stops at the first entry with a positive amount and
                                    // a non-empty name. For example, [amount 2 with name "",
                                    // amount 1 with name "Paper"] is accepted at the second entry.
                                    selected = item != null && item.amount > 0 && (name = item.name) != null && !name.isEmpty();
                                }
                                if (!selected) {
                                    Toast.makeText(listFragment.k(), R.string.anmeldung_auswahl_fehlt, 0).show();
                                }
                            }
                        } else {
                            Toast.makeText(listFragment.k(), R.string.unbekannter_fehler, 0).show();
                        }
                    } else {
                        Toast.makeText(listFragment.k(), R.string.unbekannter_fehler, 0).show();
                    }
                    // saveSelection runs before the page change, and only once some entry
                    // qualified.
                    if (selected) {
                        listFragment.saveSelection();
                        activity.showPage(2);
                    }
                } else if (fragment instanceof RegistrationFormFragment) {
                    RegistrationFormFragment form = (RegistrationFormFragment) fragment;
                    View root = form.K;
                    boolean valid = false;
                    validation: {
                        // A null root or registration leaves valid false with no message.
                        if (root == null || form.registration == null) {
                            break validation;
                        }
                        EditText text = (EditText) root.findViewById(R.id.vorname);
                        if (text != null && InputValidator.isEmpty(text)) {
                            Toast.makeText(form.k(), R.string.anmeldung_vorname_fehlt, 0).show();
                            text.requestFocus();
                            break validation;
                        }
                        text = (EditText) root.findViewById(R.id.nachname);
                        if (text != null && InputValidator.isEmpty(text)) {
                            Toast.makeText(form.k(), R.string.anmeldung_nachname_fehlt, 0).show();
                            text.requestFocus();
                            break validation;
                        }
                        text = (EditText) root.findViewById(R.id.strasse_hnr);
                        if (text != null && InputValidator.isEmpty(text)) {
                            Toast.makeText(form.k(), R.string.anmeldung_strasse_fehlt, 0).show();
                            text.requestFocus();
                            break validation;
                        }
                        text = (EditText) root.findViewById(R.id.plz);
                        if (text != null && InputValidator.isEmpty(text)) {
                            Toast.makeText(form.k(), R.string.anmeldung_plz_fehlt, 0).show();
                            text.requestFocus();
                            break validation;
                        }
                        text = (EditText) root.findViewById(R.id.ort);
                        if (text != null && InputValidator.isEmpty(text)) {
                            Toast.makeText(form.k(), R.string.anmeldung_ort_fehlt, 0).show();
                            text.requestFocus();
                            break validation;
                        }
                        text = (EditText) root.findViewById(R.id.email);
                        if (text != null) {
                            String email = text.getText().toString().trim();
                            if (email.isEmpty()) {
                                Toast.makeText(form.k(), R.string.anmeldung_email_fehlt, 0).show();
                                text.requestFocus();
                                break validation;
                            }
                            if (!AppUtils.isValidEmail(email)) {
                                Toast.makeText(form.k(), R.string.email_ungueltig, 0).show();
                                text.requestFocus();
                                break validation;
                            }
                        }
                        CompoundButton confirmBox = form.confirmBox;
                        // The second address block, strasse_hnr2, plz2 and ort2, is required only
                        // while confirmBox is checked.
                        if (confirmBox != null && confirmBox.isChecked()) {
                            text = (EditText) root.findViewById(R.id.strasse_hnr2);
                            if (text != null && InputValidator.isEmpty(text)) {
                                Toast.makeText(form.k(), R.string.anmeldung_strasse2_fehlt, 0).show();
                                text.requestFocus();
                                break validation;
                            }
                            text = (EditText) root.findViewById(R.id.plz2);
                            if (text != null && InputValidator.isEmpty(text)) {
                                Toast.makeText(form.k(), R.string.anmeldung_plz2_fehlt, 0).show();
                                text.requestFocus();
                                break validation;
                            }
                            text = (EditText) root.findViewById(R.id.ort2);
                            if (text != null && InputValidator.isEmpty(text)) {
                                Toast.makeText(form.k(), R.string.anmeldung_ort2_fehlt, 0).show();
                                text.requestFocus();
                                break validation;
                            }
                        }
                        // fillForm(true) is the last step of the block and runs only when every
                        // check above has passed.
                        form.fillForm(true);
                        valid = true;
                    }
                    if (valid) {
                        StreetParcel anmeldung = activity.muellAnmeldung;
                        CollectionEntry info;
                        LocalizedName notice;
                        // The notice shows when info.note is non-empty and info.reminder has a
                        // non-empty localized name; otherwise submitAnmeldung runs directly with
                        // no confirmation step.
                        if (anmeldung != null && (info = anmeldung.info) != null && !AppUtils.isNullOrEmpty(info.note)) {
                            notice = info.reminder;
                        } else {
                            notice = null;
                        }
                        if (notice != null && !AppUtils.isNullOrEmpty(notice.getLocalizedName())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                            builder.setTitle(R.string.hinweis_titel);
                            builder.setMessage(notice.getLocalizedName());
                            // Code 3 ties the dialog's listeners to this flow.
                            builder.setPositiveButton(R.string.hinweis_senden, new ActionClickListener2(3, activity));
                            builder.setNegativeButton(R.string.abbrechen, new CancelClickListener(3));
                            builder.show();
                        } else {
                            activity.submitAnmeldung();
                        }
                    }
                }
                return;
            }
            case 6: {
                GarbageCalendarFragment fragment = (GarbageCalendarFragment) target;
                // Passes whatever fragment.m() returns to the shared CalendarController instance,
                // with no null check here.
                CalendarController.getInstance().openLocationPicker(fragment.m());
                return;
            }
            case 7: {
                ClearableInput clearableInput = (ClearableInput) target;
                EditText editText = clearableInput.editText;

                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // Clears the existing Editable in place; updateVisibility still runs when
                        // that Editable is null, but only when editText exists.
                        text.clear();
                    }

                    clearableInput.updateVisibility();
                }
                return;
            }
            case 8: {
                ((Refresher) target).refresh();
                return;
            }
            case 9: {
                PasswordToggle toggle = (PasswordToggle) target;
                EditText input = toggle.input;
                if (input != null) {
                    // getSelectionEnd returns -1 when there is no selection; the position is read
                    // before the switch and put back afterwards only when it is non-negative.
                    int selectionEnd = input.getSelectionEnd();
                    EditText current = toggle.input;
                    // Text with a PasswordTransformationMethod becomes visible; any other
                    // transformation, including none, is replaced by the password mask.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggle.input.setTransformationMethod(null);
                    } else {
                        toggle.input.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    if (selectionEnd >= 0) {
                        toggle.input.setSelection(selectionEnd);
                    }
                    // Called after every switch so the toggle's state matches the new
                    // transformation.
                    toggle.updateState();
                }
                return;
            }
            default:
                ((com.google.android.material.datepicker.k_2) target).b0();
                throw null;
        }
    }
}
