/*
 * Loads the places for the current event and lets the user filter them. onCreate titles the screen
 * from AppRegistry's state, then sends an asynchronous GET to the URL expanded from the event's
 * query. The response goes to an InfoHandler that wraps a ConnectionGuard. A failure before the
 * request is sent, from an empty query or from an exception, is reported once through the guard's
 * onError with code 999. A FieldWatcher on the filter field reacts to typed text.
 */
package de.privano.muellkalender;

import app.calendar.AppRegistry;
import app.calendar.EventInfo;
import app.calendar.FieldWatcher;
import app.calendar.InfoHandler;
import app.calendar.LocalizedName;
import app.calendar.ReminderListAdapter;
import app.calendar.ConnectionGuard;
import app.calendar.WebService;

import appbar.AppBar;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.loopj.android.http.AsyncHttpClient;

import e.BaseActivity;

public class MuellInfoTerminOrtAuswahlActivity
  extends BaseActivity
{
  public ReminderListAdapter ortSelection;

  /**
   * The bar is made invisible rather than gone, so it keeps its place in the layout.
   */
  public final void setProgressVisible(boolean visible) {
    ProgressBar pb = findViewById(R.id.progress_bar_ort);
    if (pb != null) {
      pb.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
  }

  /** Read (and unused) by ConnectionGuard's callbacks. */
  public static int mode;

  public final void setLoading(boolean loading) {
    setProgressVisible(loading);
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_muell_info_termine_ort_auswahl);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    AppBar ab = getSupportActionBar();
    if (ab != null) {
      ab.L(true);
    }
    String title = "";
    EventInfo state = AppRegistry.getInstance().getState();
    LocalizedName temp;
    if (state != null) {
      temp = state.name;
      if ((temp != null) && (temp.getLocalizedName() != null)) {
        title = temp.getLocalizedName();
      }
    }
    if (!title.isEmpty()) {
      title = title + " - ";
    }
    title = title + getString(R.string.title_activity_muell_info_termine_ort);
    setTitle(title);
    // Without state, only a toast is shown and no request starts. The filter listener below is
    // still attached.
    EventInfo terminInfo = AppRegistry.getInstance().getState();
    if (terminInfo == null) {
      Log.e(getClass().getName(), "terminInfo == null");
      Toast.makeText(this, R.string.parameter_invalid, Toast.LENGTH_LONG).show();
    } else {
      setProgressVisible(true);
      ConnectionGuard callback = new ConnectionGuard(this);
      String errorMsg = null;
      boolean requested = false;
      if ((terminInfo.query == null || terminInfo.query.isEmpty())) {
        Log.d(WebService.class.getName(), "invalid parameter");
        errorMsg = getResources().getString(R.string.parameter_invalid);
      } else {
        try {
          String url = WebService.expandBaseUri(this, terminInfo.query);
          AsyncHttpClient client = new AsyncHttpClient();
          // The timeout is 30000 ms, which is 30 seconds.
          client.setTimeout(30000);
          client.addHeader("Accept", "application/json");
          client.addHeader("Accept-Encoding", "gzip");
          // The 1 is passed to InfoHandler as given, together with the guard and this activity.
          client.get(url, new InfoHandler(callback, this, 1));
          requested = true;
        }
        catch (Exception e) {
          errorMsg = e.getMessage();
        }
      }
      // requested becomes true only after client.get returns. An exception in the try therefore
      // reports its own message, which may be null, and an empty query reports the
      // parameter_invalid text.
      if (!requested) {
        callback.onError(999, errorMsg);
      }
    }
    EditText editText = findViewById(R.id.filter);
    if (editText != null) {
      editText.addTextChangedListener(new FieldWatcher(2, this));
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == 16908332) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
