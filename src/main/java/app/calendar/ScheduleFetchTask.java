/*
 * Runs one RefreshTask step that downloads collection dates for a WasteCalendar's location and
 * chosen waste types. It gathers the muellart of each non-null SelectionState in tags and picks
 * the URI from the appointment's location template, or else from the location's own uri. It then
 * sends a JSON GET with a 30-second timeout, adding If-Modified-Since when a start date is known.
 * The response goes to a ScheduleResponseHandler, which reports to an AppRegistry holding this
 * task, the request time, the context and the controller; the async flag chooses AsyncHttpClient
 * or the blocking SyncHttpClient.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.SyncHttpClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ScheduleFetchTask implements ResultCallback2 {

    public final WasteCalendar request;

    public ScheduleFetchTask(WasteCalendar request) {
        this.request = request;
    }

    @Override
    public void onSelect(RefreshTask controller, boolean async, Context appContext) {
        final WasteCalendar context = request;
        AuswahlData ort = context.source;
        Appointment strasse = context.appointment;
        List muellarten1 = context.tags;
        Date from = context.startDate;

        ArrayList muellarten = null;
        // Null tags leave muellarten null, which skips the request and just advances the
        // controller. An empty tags list gives an empty, non-null list, and the request is still
        // sent.
        if (muellarten1 != null) {
            muellarten = new ArrayList();
            for (int index = 0; index < muellarten1.size(); index++) {
                SelectionState item = (SelectionState) muellarten1.get(index);
                if (item != null) {
                    muellarten.add(item.muellart);
                }
            }
        }
        if (ort != null && muellarten != null) {
            Date now = new Date();

            AppRegistry callback = new AppRegistry();
            callback.extra = this;
            callback.primary = now;

            callback.secondary = appContext;
            callback.tertiary = controller;
            // Only synchronous requests get a ConnectionGuard; its quitLooper runs in finally
            // after the blocking call, whether the call returned or threw.
            ConnectionGuard syncEvent = async ? null : new ConnectionGuard();
            try {
                AsyncHttpClient client;
                if (async) {
                    client = new AsyncHttpClient();
                } else {
                    client = new SyncHttpClient();
                }
                // Timeout in milliseconds, so 30000 is 30 seconds.
                client.setTimeout(30000);

                client.addHeader("Accept", "application/json");
                client.addHeader("Accept-Encoding", "gzip");

                ScheduleResponseHandler handler = null;

                String uri = null;
                if (handler == null) {
                    // An appointment with a non-empty location overrides the default template, and
                    // its handler receives the appointment. The default path passes null instead.
                    if (strasse != null) {
                        // try custom uri template
                        String location = strasse.location;
                        if (location != null && !location.isEmpty()) {
                            uri = WebService.expandBaseUri(appContext, location);
                            handler = new ScheduleResponseHandler(callback, ort, strasse, muellarten, appContext);
                        }
                    }
                }
                if (handler == null) {
                    // use default uri template
                    uri = ort.uri;
                    // A missing default uri throws, and the catch below reports it as error 999.
                    if (uri == null || uri.isEmpty()) {
                        throw new Exception("internal error - getMuellabfuhrtermine");
                    }
                    uri = WebService.expandBaseUri(appContext, uri);
                    handler = new ScheduleResponseHandler(callback, ort, null, muellarten, appContext);
                }

                // The start date becomes an HTTP date header, so the server can answer that
                // nothing changed since that time.
                if (from != null) {
                    // add last call time for conditional data requests
                    client.addHeader("If-Modified-Since", AppUtils.formatHttpDate(from));
                }
                client.get(uri, handler);
            } catch (Exception ex) {
                // Any exception while building or sending the request is reported as onError(999,
                // message); the message may be null.
                callback.onError(999, ex.getMessage());
            } finally {
                if (syncEvent != null) {
                    syncEvent.quitLooper();
                }
            }
        } else if (muellarten == null) {
            // Desired Muellart(en) not selected. Ignore request.
            controller.advance();
        } else {
            // This should never happen.
            Log.e(ScheduleFetchTask.class.getName(), "ort == null || muellarten == null");
            // Reached when ort is null; the step fails with "unexpected error".
            controller.onStepFailed("unexpected error");
        }
    }
}
