/*
 * Parses JSON region entries into Appointment objects tied to the selection passed in. An array
 * response becomes a list delivered through onListLoaded, while a single object goes through
 * onSuccess. A JSONException in either path is reported as onError with code 999.
 */
package app.calendar;

import android.content.Context;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public final class ScheduleResponseHandler2 extends InfoJsonResponseHandler {
	/**
	 * Passed into every Appointment that parseRegion builds.
	 */
	public final AuswahlData selection;

	public ScheduleResponseHandler2(AuswahlData selection, WebCallback callback, Context context) {
		super(callback, context);
		this.selection = selection;
	}

	/** Map the JSON fragment for a single region into an appointment. */
	public Appointment parseRegion(JSONObject obj, Context context) throws JSONException {
		// A null object yields null instead of an appointment.
		if (obj != null) {
			String name = null, muellkalenderUri = null, muellartenUri = null;
			ValidityInfo info = null;

			if (obj.has("name")) {
				name = obj.getString("name");
			}
			if (obj.has("_links")) {
				JSONObject links = obj.getJSONObject("_links");
				if (links.has("muellkalender")) {
					JSONObject kalender = links.getJSONObject("muellkalender");
					if (kalender.has("href")) {
						muellkalenderUri = kalender.getString("href");
						// remove prefix from the uri
						muellkalenderUri = WebService.abbreviateBaseUri(context, muellkalenderUri);
					}
				}
				if (links.has("muellarten")) {
					JSONObject muellarten = links.getJSONObject("muellarten");
					if (muellarten.has("href")) {
						muellartenUri = muellarten.getString("href");
						// remove prefix from the uri
						muellartenUri = WebService.abbreviateBaseUri(context, muellartenUri);
					}
				}
			}
			if (obj.has("info")) {
				// The info object is created as soon as the "info" key exists, even when none of
				// its fields are present.
				info = new ValidityInfo();
				JSONObject infoObj = obj.getJSONObject("info");
				if (infoObj.has("gueltig_bis")) {
					String dateStr = infoObj.getString("gueltig_bis");
					Date timestamp = null;
					if (dateStr != null) {
						// Parses in the app time zone when one is set, otherwise in the default
						// zone. A value that does not match the pattern leaves the date null
						// instead of failing the whole entry.
						DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
						try {
							TimeZone zone = AppUtils.getAppTimeZone();
							if (zone != null) {
								format.setTimeZone(zone);
							}
							timestamp = format.parse(dateStr);
						} catch (ParseException e) {
							timestamp = null;
						}
					}
					info.end = timestamp;
				}
				if (infoObj.has("gueltig_ab")) {
					String dateStr = infoObj.getString("gueltig_ab");
					Date timestamp = null;
					if (dateStr != null) {
						DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
						try {
							TimeZone zone = AppUtils.getAppTimeZone();
							if (zone != null) {
								format.setTimeZone(zone);
							}
							timestamp = format.parse(dateStr);
						} catch (ParseException e) {
							timestamp = null;
						}
					}
					info.begin = timestamp;
				}
				if (infoObj.has("hinweis")) {
					// Uses the inherited parseStrings on the "hinweis" object.
					info.hint = parseStrings(infoObj.getJSONObject("hinweis"));
				}
			}

			// check required properties
			if (name != null && !name.isEmpty() && muellkalenderUri != null) {
				// Stamped with the time of parsing, not with any time taken from the response.
				Date timestamp = new Date();
				return new Appointment(name, selection, muellartenUri, muellkalenderUri, info, timestamp);
			}
		}
		// A missing or empty name or a missing calendar link gives null; the waste-type link and
		// info are optional.
		return null;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		InfoJsonResponseHandler searchHandler = this;
		WebCallback handler = searchHandler.callback;
		try {
			// contextRef.get() can return null once the context is gone; that null is then passed
			// on to parseRegion.
			Context context = (Context) searchHandler.contextRef.get();
			ArrayList<Appointment> appointments = new ArrayList<Appointment>();
			for (int index = 0; index < response.length(); index++) {
				JSONObject item = response.getJSONObject(index);
				// Entries that parse to null are skipped. A JSONException in any entry abandons
				// the whole list, and only onError is called.
				Appointment appointment = ScheduleResponseHandler2.this.parseRegion(item, context);
				if (appointment != null) {
					appointments.add(appointment);
				}
			}
			if (handler != null) {
				handler.onListLoaded(appointments);
			}
		} catch (JSONException ex) {
			if (handler != null) {
				handler.onError(999, ex.getMessage());
			}
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		InfoJsonResponseHandler searchHandler = this;
		WebCallback handler = searchHandler.callback;
		try {
			Context context = (Context) searchHandler.contextRef.get();
			Appointment appointment = ScheduleResponseHandler2.this.parseRegion(response, context);

			if (handler != null) {
				// The handler may receive null when the object lacks the required fields.
				handler.onSuccess(appointment);
			}
		} catch (JSONException ex) {
			if (handler != null) {
				handler.onError(999, ex.getMessage());
			}
		}
	}
}
