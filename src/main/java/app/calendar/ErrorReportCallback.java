/*
 * Finishes sending an OutboxMessage. On completion it stamps dismissedAt, stores the message under
 * the registry's lock, removes it from the registry with a broadcast and hands it to the listener;
 * on error it removes it the same way, may toast, reports server-side HTTP failures to the
 * sendefehler endpoint, runs UpdateManager.update and hands it to the listener.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;

import de.privano.muellkalender.R;

import update.UpdateManager;

import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONObject;

import app.callback.AlarmResultCallback;

public final class ErrorReportCallback implements SyncCallback {
    public final AlarmRegistry store;
    public final OutboxMessage message;
    public final AlarmResultCallback listener;
    public final boolean showProgress;
    public final Context context;

    public ErrorReportCallback(AlarmRegistry alarmRegistry, AlarmResultCallback resultCallback, OutboxMessage appointment2, boolean showProgress, Context context) {
        this.store = alarmRegistry;
        this.message = appointment2;
        this.listener = resultCallback;
        this.showProgress = showProgress;
        this.context = context;
    }

    @Override
    public final void onComplete() {
        boolean saved;
        this.message.dismissedAt = new Date();
        AlarmRegistry alarmRegistry = this.store;
        OutboxMessage appointment2 = this.message;
        Context context = this.context;
        // Locking on the registry keeps the cache lookup and the database write from interleaving
        // with other code synchronized on the same registry.
        synchronized (alarmRegistry) {
            saved = false;
            if (appointment2 == null) {
                Log.e(AlarmRegistry.class.getName(), "saveNachrichtSent invalid parameter");
            } else {
                long id = appointment2.id;
                // A negative id marks a message not yet stored, so it is saved as new; otherwise
                // the cached copy with the same id gets the new dismissedAt and the row is
                // updated.
                if (id < 0) {
                    saved = alarmRegistry.saveMessage(appointment2, context);
                } else {
                    ArrayList arrayList = (ArrayList) alarmRegistry.store;
                    OutboxMessage found = null;
                    if (arrayList != null) {
                        Iterator it = arrayList.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            OutboxMessage candidate = (OutboxMessage) it.next();
                            if (candidate != null && candidate.id == id) {
                                found = candidate;
                                break;
                            }
                        }
                    }
                    if (found != null) {
                        found.dismissedAt = appointment2.dismissedAt;
                    }
                    // Any exception leaves saved false; the connection is closed in the finally
                    // block either way.
                    DatabaseAccess databaseAccess = new DatabaseAccess(context, 0);
                    try {
                        databaseAccess.open(true);
                        saved = databaseAccess.saveNachrichtSent(appointment2);
                    } catch (Exception e) {
                        Log.e(AlarmRegistry.class.getName(), "saveToDB failed", e);
                    } finally {
                        databaseAccess.close();
                    }
                }
            }
        }
        // Runs outside the lock and whatever the save result.
        AlarmRegistry.removeAndBroadcast(AlarmRegistry.getInstance(), this.message, this.context);
        AlarmResultCallback resultCallback = this.listener;
        // The listener receives the message both when saving worked and when it failed.
        if (saved) {
            if (resultCallback == null) {
                return;
            }
            resultCallback.deliver(this.message);
            return;
        }
        if (resultCallback == null) {
            return;
        }
        OutboxMessage sent = this.message;
        this.context.getResources().getString(R.string.msg_save_failed);
        resultCallback.deliver(sent);
    }

    @Override
    public final void onError(int statusCode, String error) {
        Log.e("NachrichtenMain", error);
        AlarmRegistry.removeAndBroadcast(AlarmRegistry.getInstance(), this.message, this.context);
        // The failure toast appears only when the callback was built with showProgress.
        if (this.showProgress) {
            Context context = this.context;
            AppUtils.showToast(context, R.string.msg_send_failed);
        }
        // Only HTTP 4xx and 5xx codes are reported, e.g. 404 or 503; status 0 from a request that
        // threw and 304 from MultipartUploadTask.onFinish are not.
        if (statusCode >= 400 && statusCode <= 599) {
            // The message note is sent as the url field of the report.
            String url = this.message.note;
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("app", this.context.getResources().getString(R.string.app_title));
                jSONObject.put("url", url);
                jSONObject.put("statusCode", statusCode);
                jSONObject.put("error", error);
                StringEntity stringEntity = new StringEntity(jSONObject.toString(), ContentType.APPLICATION_JSON);
                AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                asyncHttpClient.setTimeout(30000);
                asyncHttpClient.addHeader("Accept", "application/json");
                asyncHttpClient.addHeader("Accept-Encoding", "gzip");
                asyncHttpClient.addHeader("SWERARAK", "YOUR_API_KEY");
                asyncHttpClient.post(this.context, WebService.getBaseUri(this.context) + "sendefehler", stringEntity, ContentType.APPLICATION_JSON.getMimeType(), new BinaryResponseHandler(null, this.context));
            } catch (Exception e) {
                Log.e(WebService.class.getName(), "", e);
            }
        }
        UpdateManager.update(this.context);
        AlarmResultCallback resultCallback = this.listener;
        if (resultCallback != null) {
            Context context2 = this.context;
            context2.getResources().getString(R.string.msg_send_failed);
            resultCallback.deliver(this.message);
        }
    }
}
