/*
 * Turns JSON replies from the info endpoints into app objects and hands them to a WebCallback. The
 * action fixed at construction decides the reading: action 0 expects an array of info cards and
 * builds one BaseState subclass per supported "typ", while any other action expects one location
 * object or an array of them and builds Category values through parseEntry. Link hrefs are
 * shortened with WebService.abbreviateBaseUri using the Context held by the base class, and parse
 * errors reach the callback as onError with code 999.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InfoHandler extends InfoJsonResponseHandler
{
	public InfoHandler(WebCallback callback, Context context, int action)
	{
		super(callback, context);
		this.action = action;
	}

	/**
	 * Returns null when entry is null or when any of "ort", "kennung", "typ_kennung" or the
	 * "_links.termine.href" path is missing or empty. "strasse", "lat", "lon", "info" and
	 * "typ_bezeichnung" are optional and stay null. A present field of the wrong JSON type, such
	 * as an "info" value that is not an object, throws JSONException instead of being skipped. The
	 * Category is stamped with the current time as its date.
	 */
	public static Category parseEntry(JSONObject entry, Context context) throws JSONException
	{
		Category appointment = null;

		if (entry != null)
		{
			String ort = null;
			if (entry.has("ort"))
				ort = entry.getString("ort");

			String strasse = null;
			if (entry.has("strasse"))
				strasse = entry.getString("strasse");

			Double lat = null;
			if (entry.has("lat"))
				lat = entry.getDouble("lat");

			Double lon = null;
			if (entry.has("lon"))
				lon = entry.getDouble("lon");

			LocalizedName info = null;
			if (entry.has("info"))
				info = InfoJsonResponseHandler.parseStrings(entry.getJSONObject("info"));

			String kennung = null;
			if (entry.has("kennung"))
				kennung = entry.getString("kennung");

			String muellkennung = null;
			if (entry.has("typ_kennung"))
				muellkennung = entry.getString("typ_kennung");

			LocalizedName muellname = null;
			if (entry.has("typ_bezeichnung"))
				muellname = InfoJsonResponseHandler.parseStrings(entry.getJSONObject("typ_bezeichnung"));

			String path = null;
			if (entry.has("_links"))
			{
				JSONObject links = entry.getJSONObject("_links");
				if (links.has("termine"))
				{
					JSONObject termine = links.getJSONObject("termine");
					if (termine.has("href"))
					{
						String href = termine.getString("href");
						path = WebService.abbreviateBaseUri(context, href);
					}
				}
			}

			// All four values are needed; for example an entry with "ort", "kennung" and a path
			// but an empty "typ_kennung" yields null.
			if ((ort != null && !ort.isEmpty()) && (kennung != null && !kennung.isEmpty()) && (muellkennung != null && !muellkennung.isEmpty()) && (path != null && !path.isEmpty()))
			{
				appointment = new Category(ort, strasse, lat, lon, info, kennung, muellkennung, muellname, path, new Date());
			}
		}

		return appointment;
	}

	private final void handleFailure(int statusCode, Header[] headers, JSONObject errorResponse)
	{
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		// Action 0 handles only array replies, so a single object is ignored and no callback
		// fires.
		switch(action)
		{
			case 0:
				break;

			default:
				{
					WebCallback cb = callback;
					try
					{
						Context context = contextRef.get();
						// parseEntry can return null here, and that null is passed to onSuccess as
						// it is.
						Category appointment = parseEntry(response, context);
						if (cb != null)
							cb.onSuccess(appointment);
					}
					catch(JSONException e)
					{
						if (cb != null)
							cb.onError(999, e.getMessage());
					}
				}
				break;
		}
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONArray response)
	{
		switch(action)
		{
			case 0:
				WebCallback cb = callback;
				try
				{
					Context context = contextRef.get();
					ArrayList<BaseState> results = new ArrayList<BaseState>();
					for (int i = 0; i < response.length(); i++)
					{
						// An element that is not a JSON object throws here, outside the per-entry
						// try, so the whole list fails with onError 999 instead of skipping that
						// one element.
						JSONObject listEntry = response.getJSONObject(i);
						if (listEntry != null)
						{
							// a broken entry is logged and skipped, the rest of the list is still loaded
							try
							{
								LocalizedName title = null;
								LocalizedName desc = null;
								String selfHref = null;
								boolean isAlternative = false;
								String alternativeFor = null;

								if (listEntry.has("titel"))
									title = InfoJsonResponseHandler.parseStrings(listEntry.getJSONObject("titel"));
								if (listEntry.has("beschreibung"))
									desc = InfoJsonResponseHandler.parseStrings(listEntry.getJSONObject("beschreibung"));
								String cardType = null;
								if (listEntry.has("typ"))
									cardType = listEntry.getString("typ");

								if (listEntry.has("_links"))
								{
									JSONObject links = listEntry.getJSONObject("_links");
									if (links.has("self"))
									{
										JSONObject self = links.getJSONObject("self");
										if (self.has("href"))
										{
											String href = self.getString("href");
											selfHref = WebService.abbreviateBaseUri(context, href);
										}
									}
								}
								// An entry whose "alternative_fuer" names one of the six supported
								// card types, compared ignoring case, is dropped; an empty or
								// unrecognised value keeps the entry, which is then built from its
								// own "typ".
								isAlternative = listEntry.has("alternative_fuer");
								if (isAlternative)
								{
									alternativeFor = listEntry.getString("alternative_fuer");
									if (!alternativeFor.isEmpty() && (
										alternativeFor.compareToIgnoreCase("text") == 0
										|| alternativeFor.compareToIgnoreCase("external_link") == 0
										|| alternativeFor.compareToIgnoreCase("standorte") == 0
										|| alternativeFor.compareToIgnoreCase("abfall_abc") == 0
										|| alternativeFor.compareToIgnoreCase("termine") == 0
										|| alternativeFor.compareToIgnoreCase("embedded_html") == 0
									))
										continue; //skip alternate representations
								}

								// A "titel" object and a "typ" string are both required; entries
								// lacking either are skipped without a log line.
								if (title == null || cardType == null)
									continue;

								BaseState card = null;
								// Type names match ignoring case, so "TEXT" selects this branch
								// too. The text, standorte, abfall_abc and termine cards need the
								// self link and store it on the card.
								if (cardType.compareToIgnoreCase("text") == 0)
								{
									if (selfHref == null)
										continue;

									RouteEntry item = new RouteEntry(title, desc);
									item.route = null;
									item.label = selfHref;
									card = item;
								}
								else
								if (cardType.compareToIgnoreCase("external_link") == 0)
								{
									// external_link and embedded_html cards need at least one
									// language link; parseLinks returns null when there is none or
									// when reading them failed, and the card is skipped.
									LocalizedName strings = parseLinks(listEntry);
									if (strings == null)
										continue;

									ParcelableState item = new ParcelableState(title, desc);
									item.payload = strings;
									card = item;
								}
								else
								if (cardType.compareToIgnoreCase("standorte") == 0)
								{
									if (selfHref == null)
										continue;

									LocationGroup item = new LocationGroup(title, desc);
									item.info = null;
									item.lastUpdated = null;
									item.locations = null;
									item.name = selfHref;
									card = item;
								}
								else
								if (cardType.compareToIgnoreCase("abfall_abc") == 0)
								{
									if (selfHref == null)
										continue;

									UriScheduleItem item = new UriScheduleItem(title, desc);
									item.uri = selfHref;
									card = item;
								}
								else
								if (cardType.compareToIgnoreCase("termine") == 0)
								{
									if (selfHref == null)
										continue;

									Standort item = new Standort(title, desc);
									item.datum = null;
									item.kalender = null;
									item.termine = null;
									item.name = selfHref;
									card = item;
								}
								else
								if (cardType.compareToIgnoreCase("embedded_html") == 0)
								{
									LocalizedName strings = parseLinks(listEntry);
									if (strings == null)
										continue;

									HtmlInfoEntry item = new HtmlInfoEntry(title, desc);
									item.target = strings;
									card = item;
								}
								else
								{
									// An unrecognised "typ" is logged by name and the entry is
									// left out without any error reaching the callback.
									Log.e(InfoHandler.class.getName(), "unknown info-type: " + cardType);
									continue;
								}

								results.add(card);
							}
							catch(JSONException e)
							{
								Log.e(InfoHandler.class.getName(), e.getMessage() != null ? e.getMessage() : "");
							}
						}
					}

					// Called even when every entry was skipped, in which case the callback gets an
					// empty list.
					if (cb != null)
						cb.onListLoaded(results);
				}
				catch(JSONException e)
				{
					if (cb != null)
						cb.onError(999, e.getMessage());
				}
				break;

			default:
				cb = callback;
				try
				{
					Context context = contextRef.get();
					// Entries that parseEntry rejects are dropped, but a JSONException from any
					// single entry fails the whole list with onError 999.
					ArrayList<Category> results = new ArrayList<Category>();
					for (int i = 0; i < response.length(); i++)
					{
						JSONObject listEntry = response.getJSONObject(i);
						Category entry = parseEntry(listEntry, context);
						if (entry != null)
							results.add(entry);
					}

					if (cb != null)
						cb.onListLoaded(results);
				}
				catch(JSONException e)
				{
					if (cb != null)
						cb.onError(999, e.getMessage());
				}
				break;
		}
	}

	/**
	 * Reads "_links.de.href" and "_links.en.href" into a LocalizedName, German first. With only a
	 * German href the result holds that path and null for English; with neither, or with no
	 * "_links", it returns null. A JSONException is logged and also yields null, even when the
	 * German link had already been read.
	 */
	public LocalizedName parseLinks(JSONObject object)
	{
		LocalizedName resultStrings = null;
		try
		{
			Context context = contextRef.get();
			String uriGermanHtml = null;
			String uriEnglishHtml = null;
			if (object.has("_links"))
			{
				JSONObject links = object.getJSONObject("_links");
				if (links.has("de"))
				{
					JSONObject deUri = links.getJSONObject("de");
					if (deUri.has("href"))
						uriGermanHtml = WebService.abbreviateBaseUri(context, deUri.getString("href"));
				}

				if (links.has("en"))
				{
					JSONObject enUri = links.getJSONObject("en");
					if (enUri.has("href"))
						uriEnglishHtml = WebService.abbreviateBaseUri(context, enUri.getString("href"));
				}

				if (uriGermanHtml != null || uriEnglishHtml != null)
					resultStrings = new LocalizedName(uriGermanHtml, uriEnglishHtml);
			}
		}
		catch(JSONException e)
		{
			String msg = e.getMessage() != null ? e.getMessage() : "";
			Log.e(InfoHandler.class.getName(), msg);
		}
		return resultStrings;
	}


	/**
	 * 0 reads replies as the info card list, any other value as location data.
	 */
	public final int action;
}
