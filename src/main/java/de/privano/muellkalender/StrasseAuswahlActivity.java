/*
 * Fetches data for the selection held in CalendarController's config and wires up a search field.
 * onCreate needs getConfig to return non-null. It then builds a request URI from data.street,
 * sends an asynchronous JSON request and hands the response to ScheduleResponseHandler2 together
 * with the config and a StreetPickerCallback. The FieldWatcher is attached in either case, and
 * hideProgress hides the progress bar.
 */
package de.privano.muellkalender;

import app.calendar.AuswahlData;
import app.calendar.CalendarController;
import app.calendar.FieldWatcher;
import app.calendar.LocationListAdapter;
import app.calendar.ScheduleResponseHandler2;
import app.calendar.StreetPickerCallback;
import app.calendar.WebService;

import appbar.AppBar;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.loopj.android.http.AsyncHttpClient;

import e.BaseActivity;

public class StrasseAuswahlActivity extends BaseActivity {
    //region activity lifecycle
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.strasse_auswahl);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AppBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final CalendarController manager = CalendarController.getInstance();
        AuswahlData data = manager.getConfig();
        // Without config only a short toast is shown; no request is sent, but the text field still
        // gets its watcher below.
        if (data == null) {
            final Resources res = this.getResources();
            Toast.makeText(this, res.getString(R.string.err_missing_parameter), Toast.LENGTH_SHORT).show();
        } else {
            final StreetPickerCallback callbackAdapter = new StreetPickerCallback(this);
            try {
                final AsyncHttpClient client = new AsyncHttpClient();
                // Thirty-second timeout; JSON and gzip are asked for through headers, as on the
                // place selection screen.
                client.setTimeout(30 * 1000);
                client.addHeader("Accept", "application/json");
                client.addHeader("Accept-Encoding", "gzip");
                String uri = WebService.expandBaseUri(this, data.street);
                client.get(uri, new ScheduleResponseHandler2(data, callbackAdapter, this));
            } catch (Exception ex) {
                // A failure while building or sending the request goes to the callback with code
                // 999 rather than being thrown.
                callbackAdapter.onError(999, ex.getMessage());
            }
        }
        EditText txt = (EditText) findViewById(R.id.txtStrasseAuswahl);
        if(txt != null) {
            // Watcher mode 5 here, against mode 4 on the place selection screen.
            txt.addTextChangedListener(new FieldWatcher(5, this));
        }
    }
    //endregion

    //region event handling
    public static void hideProgress( StrasseAuswahlActivity strasseAuswahlActivity ) {
        // Looks up the progress_bar_ort id in this activity's views; if the layout has no such
        // view, nothing happens.
        final ProgressBar progressBar = (ProgressBar) strasseAuswahlActivity.findViewById( R.id.progress_bar_ort );
        if(progressBar != null) {
            progressBar.setVisibility( View.INVISIBLE );
        }
    }

    //endregion

    //region data handling
    public LocationListAdapter strasseAdapter;
    //endregion
}
