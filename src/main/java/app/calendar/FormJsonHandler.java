/*
 * Parses JSON responses about forms and places into model objects and hands them to the
 * WebCallback held by the base handler. For a JSON object, mode 0 builds a ReportTemplate that
 * includes a form list, and mode 1 builds a CollectionEntry without one. Both need an "info"
 * object, or else the standard error is reported. For a JSON array, modes 0 and 1 parse only its
 * first element as that object, while any other mode reads each element as a named entry with
 * links and passes the list to onListLoaded. The static helpers build the nested form list and
 * drop invalid entries instead of failing.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * JsonHttpResponseHandler für Formular-Abzug
 *
 */
public final class FormJsonHandler extends InfoJsonResponseHandler {

    public final int mode;

    public FormJsonHandler(WebCallback callback, Context context, int mode) {
        super(callback, context);
        this.mode = mode;
    }

    /**
     * Returns null when jo is null, when "name" is missing or empty, or when a key holds the wrong
     * JSON type; the JSONException is logged, not thrown. The other three keys are optional and
     * stay null when absent.
     */
    public static LocalizedText parseField(JSONObject jo) {
        String name = null;
        String type = null;
        LocalizedName hint = null;
        LocalizedName required = null;

        if (jo != null) {
            try {
                if (jo.has("name")) {
                    name = jo.getString("name");
                }
                if (jo.has("typ")) {
                    type = jo.getString("typ");
                }
                if (jo.has("hinweis")) {
                    JSONObject joHint = jo.getJSONObject("hinweis");
                    hint = InfoJsonResponseHandler.parseStrings(joHint);
                }
                if (jo.has("notwendig_hinweis")) {
                    JSONObject joRequired = jo.getJSONObject("notwendig_hinweis");
                    required = InfoJsonResponseHandler.parseStrings(joRequired);
                }

                if (name != null && !name.isEmpty()) {
                    LocalizedText field = new LocalizedText();
                    field.title = name;
                    // The JSON "typ" lands in description, "hinweis" in germanText and
                    // "notwendig_hinweis" in englishText, where the form checks read them.
                    field.description = type;
                    field.germanText = hint;
                    field.englishText = required;
                    return field;
                }
            } catch (JSONException e) {
                Log.e(FormJsonHandler.class.getName(), e.getMessage() != null ? e.getMessage() : "");
            }
        }

        return null;
    }

    /**
     * A form needs "name" and a "formularfelder" array; unlike parseField, an empty name is
     * accepted, and so is an empty array, which gives a form with no fields. Fields that
     * parseField rejects are skipped, but a non-object element throws and voids the whole form,
     * returning null.
     */
    public static FormDefinition parseForm(JSONObject jo) {
        String name = null;
        ArrayList<LocalizedText> fields = null;

        if (jo != null) {
            try {
                if (jo.has("name")) {
                    name = jo.getString("name");
                }

                if (jo.has("formularfelder")) {
                    fields = new ArrayList<>();
                    JSONArray joFields = jo.getJSONArray("formularfelder");
                    for (int i = 0; i < joFields.length(); i++) {
                        LocalizedText field = parseField(joFields.getJSONObject(i));
                        if (field != null) {
                            fields.add(field);
                        }
                    }
                }

                if (name != null && fields != null) {
                    FormDefinition form = new FormDefinition();
                    form.title = name;
                    form.fields = fields;
                    return form;
                }
            } catch (JSONException e) {
                Log.e(FormJsonHandler.class.getName(), e.getMessage() != null ? e.getMessage() : "");
            }
        }

        return null;
    }

    /**
     * Always returns a StreetNameList; its items are null only for a null array. A JSON error
     * stops the loop but keeps the forms parsed so far: with the elements [valid form, 5, valid
     * form], only the first form survives.
     */
    public static StreetNameList parseFormList(JSONArray ja) {
        ArrayList<FormDefinition> forms = null;

        if (ja != null) {
            forms = new ArrayList<>();
            try {
                for (int i = 0; i < ja.length(); i++) {
                    FormDefinition form = parseForm(ja.getJSONObject(i));
                    if (form != null) {
                        forms.add(form);
                    }
                }
            } catch (JSONException e) {
                Log.e(FormJsonHandler.class.getName(), e.getMessage() != null ? e.getMessage() : "");
            }
        }

        StreetNameList streetNameList = new StreetNameList();
        streetNameList.items = forms;
        return streetNameList;
    }

    /**
     * Object responses. Optional keys default to null or false, but a present key of the wrong
     * type throws a JSONException, reported as onError(999, message). Nothing is reported when
     * callback is null.
     */
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        WebCallback callback = this.callback;

        switch (mode) {
            case 0:
                try {
                    ReportTemplate result = null;
                    if (response != null) {
                        InfoText info = null;
                        String email = null;
                        LocalizedName emailSubject = null;
                        LocalizedName emailText = null;
                        boolean xmlAttachment = false;
                        StreetNameList streetNames = null;

                        if (response.has("info")) {
                            JSONObject joInfo = response.getJSONObject("info");
                            info = parseSpanned(joInfo);
                        }
                        if (response.has("email")) {
                            email = response.getString("email");
                        }
                        if (response.has("emailsubject")) {
                            JSONObject joSubject = response.getJSONObject("emailsubject");
                            emailSubject = InfoJsonResponseHandler.parseStrings(joSubject);
                        }
                        if (response.has("emailtext")) {
                            JSONObject joText = response.getJSONObject("emailtext");
                            emailText = InfoJsonResponseHandler.parseStrings(joText);
                        }
                        if (response.has("xmlattachment")) {
                            xmlAttachment = response.getBoolean("xmlattachment");
                        }
                        if (response.has("formulare")) {
                            JSONArray joForms = response.getJSONArray("formulare");
                            // parseFormList catches its own errors, so a bad form entry shortens
                            // the list instead of failing the response.
                            streetNames = parseFormList(joForms);
                        }

                        String postUrl = response.has("posturl") ? response.getString("posturl") : null;

                        LocalizedName hint = null;
                        if (response.has("hintbeforesubmit")) {
                            JSONObject joHint = response.getJSONObject("hintbeforesubmit");
                            hint = InfoJsonResponseHandler.parseStrings(joHint);
                        }

                        // Only "info" decides success: without it, or for a null response, result
                        // stays null and the standard error below is reported, whatever else was
                        // parsed.
                        result = info != null ?
                            new ReportTemplate(info, email, emailSubject, emailText, xmlAttachment, streetNames, postUrl, hint) : null;
                    }

                    if (callback != null) {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            // Standard-Fehlermeldung
                            reportUnknownError();
                        }
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onError(999, e.getMessage());
                    }
                }
                break;
            // Same keys as mode 0 except "formulare", and the result is a CollectionEntry.
            case 1:
                try {
                    CollectionEntry result = null;
                    if (response != null) {
                        InfoText info = null;
                        String email = null;
                        LocalizedName emailSubject = null;
                        LocalizedName emailText = null;
                        boolean xmlAttachment = false;

                        if (response.has("info")) {
                            JSONObject joInfo = response.getJSONObject("info");
                            info = parseSpanned(joInfo);
                        }
                        if (response.has("email")) {
                            email = response.getString("email");
                        }
                        if (response.has("emailsubject")) {
                            JSONObject joSubject = response.getJSONObject("emailsubject");
                            emailSubject = InfoJsonResponseHandler.parseStrings(joSubject);
                        }
                        if (response.has("emailtext")) {
                            JSONObject joText = response.getJSONObject("emailtext");
                            emailText = InfoJsonResponseHandler.parseStrings(joText);
                        }
                        if (response.has("xmlattachment")) {
                            xmlAttachment = response.getBoolean("xmlattachment");
                        }

                        String postUrl = response.has("posturl") ? response.getString("posturl") : null;

                        LocalizedName hint = null;
                        if (response.has("hintbeforesubmit")) {
                            JSONObject joHint = response.getJSONObject("hintbeforesubmit");
                            hint = InfoJsonResponseHandler.parseStrings(joHint);
                        }

                        result = info != null ?
                            new CollectionEntry(info, email, emailSubject, emailText, xmlAttachment, postUrl, hint) : null;
                    }

                    if (callback != null) {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            // Standard-Fehlermeldung
                            reportUnknownError();
                        }
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onError(999, e.getMessage());
                    }
                }
                break;
            // Other modes ignore object responses, and no callback method is called.
            default:
                break;
        }
    }

    /**
     * The default branch comes first in the source, but it still covers only modes other than 0
     * and 1.
     */
    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        WebCallback callback = this.callback;

        switch (mode) {
            default:
                try {
                    // contextRef.get() is read once for the whole list and may be null; that value
                    // goes as it is to every abbreviateBaseUri call.
                    Context context = this.contextRef.get();
                    ArrayList<AuswahlData> formsList = new ArrayList<>();

                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jo = response.getJSONObject(i);
                        // A non-object element throws in getJSONObject and ends the whole parse
                        // with onError(999, ...), so no partial list is delivered.
                        if (jo != null) {
                            String name = null;
                            String formUrl = null;
                            String storageUrl = null;
                            String formsUrl = null;

                            if (jo.has("name")) {
                                name = jo.getString("name");
                            }
                            // Each link is read from _links.<key>.href and shortened; a missing
                            // key or href leaves that link null.
                            if (jo.has("_links")) {
                                JSONObject joLinks = jo.getJSONObject("_links");
                                // Link zum Müllkalender
                                if (joLinks.has("muellkalender")) {
                                    JSONObject joFormUrl = joLinks.getJSONObject("muellkalender");
                                    if (joFormUrl.has("href")) {
                                        formUrl = joFormUrl.getString("href");
                                        // Base-URL verkürzen
                                        formUrl = WebService.abbreviateBaseUri(context, formUrl);
                                    }
                                }
                                // Link zur Straßen-Liste
                                if (joLinks.has("strassen")) {
                                    JSONObject joStorageUrl = joLinks.getJSONObject("strassen");
                                    if (joStorageUrl.has("href")) {
                                        storageUrl = joStorageUrl.getString("href");
                                        // Base-URL verkürzen
                                        storageUrl = WebService.abbreviateBaseUri(context, storageUrl);
                                    }
                                }
                                // Link zu den Müllarten
                                if (joLinks.has("muellarten")) {
                                    JSONObject joFormsUrl = joLinks.getJSONObject("muellarten");
                                    if (joFormsUrl.has("href")) {
                                        formsUrl = joFormsUrl.getString("href");
                                        // Base-URL verkürzen
                                        formsUrl = WebService.abbreviateBaseUri(context, formsUrl);
                                    }
                                }
                            }

                            // An entry is kept only with a non-empty name and a "muellkalender" or
                            // "strassen" link; a "muellarten" link alone is not enough.
                            // AuswahlData takes storageUrl before formsUrl and formUrl, not in the
                            // order they are read.
                            if (name != null && !name.isEmpty() && (formUrl != null || storageUrl != null)) {
                                AuswahlData data = new AuswahlData(name, storageUrl, formsUrl, formUrl);
                                formsList.add(data);
                            }
                        }
                    }

                    // The list is delivered even when it is empty because no entry qualified.
                    if (callback != null) {
                        callback.onListLoaded(formsList);
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onError(999, e.getMessage());
                    }
                }
                break;
            // Modes 0 and 1 treat the array as a wrapper: the first element goes through the
            // object overload above, and any further elements are ignored. An empty or null array
            // reports onError(999, "") rather than the standard error.
            case 0:
                try {
                    if (response != null && response.length() > 0) {
                        // A first element that is not an object throws here and is reported with
                        // its message.
                        onSuccess(statusCode, headers, response.getJSONObject(0));
                    } else {
                        if (callback != null) {
                            callback.onError(999, "");
                        }
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onError(999, e.getMessage());
                    }
                }
                break;
            // Identical to mode 0; the object overload is what tells the two modes apart.
            case 1:
                try {
                    if (response != null && response.length() > 0) {
                        onSuccess(statusCode, headers, response.getJSONObject(0));
                    } else {
                        if (callback != null) {
                            callback.onError(999, "");
                        }
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onError(999, e.getMessage());
                    }
                }
                break;
        }
    }
}
