/*
 * Carries one registration between components and renders its outgoing forms. The address fields
 * are fixed at construction, while info, details and dates are public and filled later;
 * downloadDescription fills info over HTTP. getMailBody, getMailBodyHTML, getJSONData and
 * getXMLData render the same content as plain text, HTML, JSON and XML. Each of them lists only
 * items with a positive amount.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;

import de.privano.muellkalender.R;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Eine Adresse mit optionalen zusätzlichen Informationen.
 *
 */
public final class StreetParcel implements Parcelable {

   public static final Parcelable.Creator<StreetParcel> CREATOR = new ParcelCreator(13);

   public final LocalizedName street;
   public final String city;
   /**
    * Used by downloadDescription as the path given to expandBaseUri.
    */
   public final String note;
   public CollectionEntry info;
   public RegistrationContact details;
   /**
    * May be null; every writer treats null like an empty list.
    */
   public List<WasteType> dates;

   public StreetParcel( final LocalizedName strasse, final String ort,
                        final String hinweis ) {
      this.street = strasse;
      this.city = ort;
      this.note = hinweis;
      info = null;
      details = null;
      dates = null;
   }

   // Parcelable
   @Override
   public final int describeContents( ) {
      return 0;
   }

   @Override
   public void writeToParcel(final Parcel dest, final int flags) {
      // Written in a fixed order that the Parcel constructor reads back in the same order; a new
      // field must be added to both at the same position.
      dest.writeValue(street);
      dest.writeString ( city );
      dest.writeString ( note );
      dest.writeValue ( info );
      dest.writeValue ( details );
      // A flag byte precedes the list so a null list comes back as null rather than as an empty
      // list.
      if (dates == null) dest.writeByte ( (byte)0 );
      else {
         dest.writeByte ( (byte)1 );
         dest.writeList ( dates );
      }
   }

   public StreetParcel(final Parcel src) {
      // Each readValue uses the class loader of its expected type so the parcel can rebuild those
      // objects.
      street = (LocalizedName)src.readValue ( LocalizedName.class.getClassLoader ( ) );
      city = src.readString ( );
      note = src.readString();
      info = (CollectionEntry)src.readValue ( CollectionEntry.class.getClassLoader ( ) );
      details = (RegistrationContact)src.readValue ( RegistrationContact.class.getClassLoader ( ) );
      if (src.readByte ( ) == (byte)1) {
         dates = new ArrayList<> (  );
         src.readList(dates, WasteType.class.getClassLoader());
      } else dates = null;
   }


   /**
    * Downloads the registration's description (its service href) into info, then runs the callback.
    */
   public final void downloadDescription(final Context context, final SheetCallback callback) {
      // onSuccess stores the value in info before running the callback, so the callback sees the
      // new info. A list result uses only its first element. An empty or null list, or an error,
      // never runs the callback; an error only shows a toast.
      WebCallback result = new WebCallback() {
         @Override
         public void onSuccess(Object value) {
            info = (CollectionEntry) value;
            callback.run();
         }

         @Override
         public void onListLoaded(ArrayList list) {
            if (list != null && !list.isEmpty()) onSuccess(list.get(0));
         }

         @Override
         public void onError(int statusCode, String message) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
         }

         @Override
         public void onFinish() {
         }
      };
      // An exception while building or starting the request goes through the same onError path
      // with code 999; String.valueOf turns a null message into "null".
      try {
         AsyncHttpClient client = new AsyncHttpClient();
         // Timeout in milliseconds, thirty seconds.
         client.setTimeout(30000);
         client.addHeader("Accept", "application/json");
         client.addHeader("Accept-Encoding", "gzip");
         client.get(WebService.expandBaseUri(context, note), new FormJsonHandler(result, context, 1));
      } catch (Exception e) {
         result.onError(999, String.valueOf(e.getMessage()));
      }
   }

   /** The e-mail text of the service, then the items and the contact, one per line. */
   public final String getMailBody(final Context context) {
      return getText(context, false);
   }

   public final String getMailBodyHTML(final Context context) {
      return getText(context, true);
   }

   /**
    * Order: the service name and a blank line, then "name: amount" for each item above zero, then
    * the contact block after a blank line. Phone, mobile and note lines appear only when not
    * empty; the other contact lines always appear, even with a null value. Example: items A with 2
    * and B with 0 give only "A: 2".
    */
   private String getText(final Context context, final boolean html) {
      StringBuilder text = new StringBuilder();
      if (info != null && info.end != null && !AppUtils.isNullOrEmpty(info.end.getLocalizedName())) {
         appendLine(text, info.end.getLocalizedName(), html);
         appendLine(text, " ", html);
      }
      if (dates != null) {
         for (WasteType item : dates) {
            if (item.amount > 0) appendLine(text, item.name + ": " + item.amount, html);
         }
      }
      if (details != null) {
         appendLine(text, " ", html);
         appendLine(text, context.getString(R.string.vorname) + ": " + details.firstName, html);
         appendLine(text, context.getString(R.string.nachname) + ": " + details.lastName, html);
         appendLine(text, context.getString(R.string.strasse) + ": " + details.street + " " + details.houseNumber, html);
         appendLine(text, context.getString(R.string.plz) + ": " + details.postalCode, html);
         appendLine(text, context.getString(R.string.ort) + ": " + details.city, html);
         appendLine(text, context.getString(R.string.email) + ": " + details.email, html);
         if (!AppUtils.isNullOrEmpty(details.phone)) appendLine(text, context.getString(R.string.telefon) + ": " + details.phone, html);
         if (!AppUtils.isNullOrEmpty(details.mobile)) appendLine(text, context.getString(R.string.mobil) + ": " + details.mobile, html);
         if (!AppUtils.isNullOrEmpty(details.note)) appendLine(text, context.getString(R.string.bemerkung) + ": " + details.note, html);
      }
      return text.toString();
   }

   private static void appendLine(StringBuilder text, String line, boolean html) {
      // In HTML mode each line is escaped before the break tag, so characters typed by the user
      // appear as text; plain mode ends lines with a newline.
      text.append(html ? AppUtils.escapeHtml(line) + "<br/>" : line + "\n");
   }

   /** The registration as JSON: the service, the items with their amounts and the contact. */
   public final String getJSONData() {
      try {
         JSONObject json = new JSONObject();
         // The JSONObject.put of the Android library removes the key when the value is null, so a
         // null city or contact field is left out of the output.
         json.put("typ", city);
         JSONArray items = new JSONArray();
         if (dates != null) {
            for (WasteType item : dates) {
               if (item.amount > 0) items.put(new JSONObject().put("bezeichnung", item.name).put("anzahl", item.amount));
            }
         }
         // The item array is always present, empty when no item has a positive amount.
         json.put("gegenstaende", items);
         if (details != null) {
            json.put("anschrift", new JSONObject().put("vorname", details.firstName).put("nachname", details.lastName)
                  .put("strasse", details.street).put("hausnummer", details.houseNumber).put("plz", details.postalCode)
                  .put("ort", details.city).put("email", details.email).put("telefon", details.phone)
                  .put("mobil", details.mobile).put("bemerkung", details.note));
         }
         return json.toString();
      } catch (JSONException e) {
         Log.e(StreetParcel.class.getName(), "getJSONData failed", e);
         return null;
      }
   }

   /** The same data as XML, for the mail attachment. */
   public final String getXMLData() {
      try {
         Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
         Element root = document.createElement("anmeldung");
         root.setAttribute("typ", city);
         document.appendChild(root);
         Element items = document.createElement("gegenstaende");
         root.appendChild(items);
         if (dates != null) {
            for (WasteType item : dates) {
               // Items with zero or negative amount are skipped, as in the text and JSON forms.
               if (item.amount <= 0) continue;
               Element element = document.createElement("gegenstand");
               element.setAttribute("bezeichnung", item.name);
               element.setAttribute("anzahl", String.valueOf(item.amount));
               items.appendChild(element);
            }
         }
         if (details != null) {
            Element address = document.createElement("anschrift");
            String[][] fields = {{"vorname", details.firstName}, {"nachname", details.lastName}, {"strasse", details.street},
                  {"hausnummer", details.houseNumber}, {"plz", details.postalCode}, {"ort", details.city},
                  {"email", details.email}, {"telefon", details.phone}, {"mobil", details.mobile}, {"bemerkung", details.note}};
            for (String[] field : fields) {
               Element element = document.createElement(field[0]);
               element.setTextContent(field[1] != null ? field[1] : "");
               address.appendChild(element);
            }
            root.appendChild(address);
         }
         return XmlWriter.serialize(document);
      } catch (Exception e) {
         Log.e(StreetParcel.class.getName(), "getXMLData failed", e);
         return null;
      }
   }
}
