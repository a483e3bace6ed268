/*
 * Fetches JSON from the web service's base URI and wires up a search field. onCreate sets up the
 * toolbar and starts an asynchronous request whose response goes to a FormJsonHandler backed by a
 * CallbackAdapter. It then attaches a FieldWatcher to the text field, and hideProgress hides the
 * progress bar.
 */
package de.privano.muellkalender;

import app.calendar.CallbackAdapter;
import app.calendar.CalendarManager;
import app.calendar.FieldWatcher;
import app.calendar.FormJsonHandler;
import app.calendar.NameListAdapter;
import app.calendar.WebService;

import appbar.AppBar;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.loopj.android.http.AsyncHttpClient;

import e.BaseActivity;

import java.util.List;

public class OrtAuswahlActivity extends BaseActivity {
    //region activity lifecycle
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ort_auswahl);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final CalendarManager manager = CalendarManager.getInstance();
        final List<?> entries = manager.getAllEntries(this);
        AppBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Up navigation is offered only when getAllEntries returns a non-empty list; a null or
            // empty result hides it.
            actionBar.setDisplayHomeAsUpEnabled(entries != null && !entries.isEmpty());
        }

        final CallbackAdapter callbackAdapter = new CallbackAdapter(this);
        try {
            final AsyncHttpClient client = new AsyncHttpClient();
            // Requests time out after 30 * 1000 milliseconds, that is 30 seconds; JSON and gzip
            // are asked for through headers.
            client.setTimeout(30 * 1000);
            client.addHeader("Accept", "application/json");
            client.addHeader("Accept-Encoding", "gzip");
            client.get(WebService.getBaseUri(this), new FormJsonHandler(callbackAdapter, this, 2));
        } catch (Exception ex) {
            // Setup failures go to the callback adapter with code 999 and the exception message
            // instead of being thrown.
            callbackAdapter.onError(999, ex.getMessage());
        }
        EditText txt = (EditText)findViewById(R.id.txtOrtAuswahl);
        if(txt != null) {
            txt.addTextChangedListener(new FieldWatcher(4, this));
        }
    }
    //endregion

    //region event handling
    public static void hideProgress( OrtAuswahlActivity ortAuswahlActivity ) {
        // Looks the bar up on the given activity; if its layout has no such view, nothing happens.
        final ProgressBar progressBar = (ProgressBar) ortAuswahlActivity.findViewById( R.id.progress_bar_ort );
        if(progressBar != null) {
            progressBar.setVisibility( View.INVISIBLE );
        }
    }
    //endregion

    //region data handling
    public NameListAdapter ortAdapter;
    //endregion
}
