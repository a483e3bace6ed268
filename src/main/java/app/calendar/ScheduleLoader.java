/*
 * Starts one conditional GET for the "/info" resource of a stored location and routes the reply to
 * a response handler that reports through Callbacks into a RefreshTask. onSelect takes the stored
 * path, last request date and handler according to kind, and either runs the request
 * asynchronously or on a SyncHttpClient paired with a ConnectionGuard.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.SyncHttpClient;

import java.util.Date;

import app.calendar.Callbacks;

/**
 * Builds one info request; kind 0 means the payload is a PickupRecord, any other value means a
 * WasteCalendar.
 */
public final class ScheduleLoader implements ResultCallback2
{
	public ScheduleLoader(int kind, Object payload)
	{
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public final void onSelect(RefreshTask task, boolean async, Context context)
	{
		switch (kind)
		{
			case 0:
			{
				// The cast runs before any try, so a payload of the wrong class throws
				// ClassCastException out of onSelect.
				final PickupRecord district = (PickupRecord)this.payload;
				Category place = district.category;
				if (place == null)
				{
					// A record without a category fails this task step, unlike the other kind,
					// which only advances.
					task.onStepFailed("unexpected error");
					Log.e(ScheduleLoader.class.getName(), "ort == null");
				}
				else
				{
					final Callbacks callbacks = new Callbacks(this, task, context, 5);

					final ConnectionGuard syncGuard = async ? null : new ConnectionGuard();
					try
					{
						AsyncHttpClient httpClient = null;
						if (async)
							httpClient = new AsyncHttpClient();
						else
							httpClient = new SyncHttpClient();
						httpClient.setTimeout(30000);
						httpClient.addHeader("Accept", "application/json");
						httpClient.addHeader("Accept-Encoding", "gzip");

						// A stored date goes out as If-Modified-Since, letting the server answer
						// that nothing changed since then.
						Date lastRequested = place.date;
						if (lastRequested != null)
							httpClient.addHeader("If-Modified-Since", AppUtils.formatHttpDate(lastRequested));

						String path = place.note;
						// A missing path is thrown so that it reaches the same reportError call as
						// request failures.
						if (path == null || path.isEmpty())
							throw new Exception("internal error - getMuellInfoTerminOrt");

						String url = WebService.expandBaseUri(context, path + "/info");
						// Action 1 makes InfoHandler read the reply as location data through
						// parseEntry, not as info cards.
						InfoHandler handler = new InfoHandler(callbacks, context, 1);
						httpClient.get(url, handler);
					}
					catch(Exception e)
					{
						callbacks.reportError(999, e.getMessage());
					}
					finally
					{
						// The guard's looper is quit in finally, so it stops on every exit from
						// the try, whether the request ran or failed.
						if (syncGuard != null)
						{
							syncGuard.quitLooper();
						}
					}
				}
				break;
			}

			default:
			{
				final WasteCalendar entry = (WasteCalendar)this.payload;
				AuswahlData strasse = entry.source;
				Appointment ortschaft = entry.appointment;
				if (ortschaft == null)
					task.advance(); //ignore
				else
				{
					final Callbacks callbacks = new Callbacks(this, task, context, 4);

					final ConnectionGuard syncGuard = async ? null : new ConnectionGuard();
					try
					{
						AsyncHttpClient httpClient = null;
						if (async)
							httpClient = new AsyncHttpClient();
						else
							httpClient = new SyncHttpClient();
						httpClient.setTimeout(30000);
						httpClient.addHeader("Accept", "application/json");
						httpClient.addHeader("Accept-Encoding", "gzip");

						Date lastRequested = ortschaft.date;
						if (lastRequested != null)
							httpClient.addHeader("If-Modified-Since", AppUtils.formatHttpDate(lastRequested));

						String path = ortschaft.location;
						if (path == null || path.isEmpty())
							throw new Exception("internal error - getStrasseInfo");

						String url = WebService.expandBaseUri(context, path + "/info");
						ScheduleResponseHandler2 handler = new ScheduleResponseHandler2(strasse, callbacks, context);
						httpClient.get(url, handler);
					}
					catch(Exception e)
					{
						callbacks.reportError(999, e.getMessage());
					}
					finally
					{
						if (syncGuard != null)
						{
							syncGuard.quitLooper();
						}
					}
				}
				break;
			}
		}
	}

	public final int kind;
	public final Object payload;
}
