/*
 * Runs in one of two roles set by its constructor. Built with an ApiManager, client and key, it
 * routes connection results to the ApiConnection registered for that key; built with a URL, form
 * fields, files and an ErrorReportCallback, it posts a multipart request once a token arrives
 * through onSuccess or onListLoaded. The Object fields are cast to the role's types, so each
 * method must only be used on an instance of the matching role.
 */
package app.calendar;

import android.content.Context;

import api.ApiConnection;
import api.ApiKey;
import api.ApiManager;

import client.ApiClient;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import common.ConnectionCallback;

import common.ConnectionStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultipartUploadTask implements WebCallback, ConnectionCallback {
    public final Object formFields;
    public final Object owner;
    public final Object url;
    public Object fileParts;
    public Object context;
    public boolean sync;

    public MultipartUploadTask(ApiManager manager, ApiClient client, ApiKey key) {
        this.owner = manager;
        this.fileParts = null;
        this.context = null;
        this.sync = false;
        this.url = client;
        this.formFields = key;
    }

    public final void upload(String token) {
        String url = (String) this.url;
        Context context = (Context) this.context;
        // The guard prepares a looper only when this thread had none, and that is the only looper
        // quitLooper can stop.
        ConnectionGuard connectionGuard = new ConnectionGuard();
        boolean sync = this.sync;
        ErrorReportCallback errorReportCallback = (ErrorReportCallback) this.owner;
        try {
            AsyncHttpClient httpClient;
            if (sync) {
                httpClient = new AsyncHttpClient();
            } else {
                httpClient = new SyncHttpClient();
            }
            httpClient.setTimeout(30000);
            httpClient.addHeader("Accept", "application/json");
            httpClient.addHeader("Accept-Encoding", "gzip");
            // A null or empty token sends the request without an Authorization header.
            if (token != null && !token.isEmpty()) {
                httpClient.addHeader("Authorization", "Bearer " + token);
            }
            RequestParams requestParams = new RequestParams();
            Map map = (Map) this.formFields;
            if (map != null) {
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    requestParams.add((String) entry.getKey(), (String) entry.getValue());
                }
            }
            Map map2 = (Map) this.fileParts;
            if (map2 != null) {
                for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
                    List list = (List) entry2.getValue();
                    if (list != null) {
                        // Each list of files becomes one array under its key; a null list adds no
                        // part.
                        File[] fileArr = new File[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            fileArr[i] = new File(((File) list.get(i)).getPath());
                        }
                        requestParams.put((String) entry2.getKey(), fileArr);
                    }
                }
            }
            httpClient.post(url, requestParams, new BinaryResponseHandler(errorReportCallback, context));
        } catch (Exception e) {
            if (errorReportCallback != null) {
                errorReportCallback.onError(0, e.getMessage());
            }
        } finally {
            // the synchronous client runs on a looper prepared by the guard
            if (!sync) {
                connectionGuard.quitLooper();
            }
        }
    }

    @Override
    public final void onError(int statusCode, String error) {
        ErrorReportCallback errorReportCallback = (ErrorReportCallback) this.owner;
        if (errorReportCallback != null) {
            errorReportCallback.onError(statusCode, error);
        }
    }

    @Override
    public final void onResult(ConnectionStatus result) {
        ((ApiManager) this.owner).handler.post(new TaskRunner(this, result, 10, false));
    }

    @Override
    public final void onSuccess(Object obj) {
        upload((String) obj);
    }

    @Override
    public final void onListLoaded(ArrayList arrayList) {
        // An empty list starts no upload; otherwise the first element is the token.
        if (!arrayList.isEmpty()) {
            upload((String) arrayList.get(0));
        }
    }

    @Override
    public final void onFinish() {
        // Finishing without a token counts as error 304.
        onError(304, "unexpected");
    }

    public MultipartUploadTask(boolean sync, String url, HashMap formFields, HashMap fileParts, Context context, ErrorReportCallback errorReportCallback) {
        this.sync = sync;
        this.url = url;
        this.formFields = formFields;
        this.fileParts = fileParts;
        this.context = context;
        this.owner = errorReportCallback;
    }

    public final void dispatchResult(ConnectionStatus result) {
        // A key with no registered connection drops the result.
        ApiConnection connection = (ApiConnection) ((ApiManager) this.owner).connections.get((ApiKey) this.formFields);
        if (connection != null) {
            connection.handleStatus(result);
        }
    }
}
