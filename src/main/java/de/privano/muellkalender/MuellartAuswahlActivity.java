/*
 * Lets the user pick waste types before reminder setup. onCreate hides the next button and, if
 * CalendarController has a config or a target, calls WebService.fetchWasteTypes with an
 * ActivityBridge back to this activity. onBtnNextClick turns the list's checked positions into
 * SelectionState entries and stores them in CalendarController.entries. It then opens
 * AlarmSetupActivity when at least one position is checked.
 */
package de.privano.muellkalender;

import app.calendar.ActivityBridge;
import app.calendar.Appointment;
import app.calendar.AuswahlData;
import app.calendar.CategoryEntry;
import app.calendar.SelectionState;
import app.calendar.CalendarController;
import app.calendar.WebService;

import appbar.AppBar;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import e.BaseActivity;

import java.util.ArrayList;

public class MuellartAuswahlActivity
  extends BaseActivity
{
  public ArrayAdapter adapter;

  /**
   * Takes the activity as an argument and hides its progress bar when the layout has one.
   */
  public static void hideProgress(MuellartAuswahlActivity activity) {
    ProgressBar pb = activity.findViewById(R.id.progressBar);
    if (pb != null) {
      pb.setVisibility(View.INVISIBLE);
    }
  }

  public void onBtnNextClick(View view) {
    // Acts as a flag: it becomes 1 as soon as any checked position holds true.
    int choiceMode = 0;
    ListView muellList = findViewById(R.id.listview);
    if ((muellList == null) || (this.adapter == null)) {
      Toast.makeText(this, getResources().getString(R.string.parameter_invalid), Toast.LENGTH_LONG).show();
    } else {
      ArrayList<SelectionState> list = new ArrayList<>();
      SparseBooleanArray cic = muellList.getCheckedItemPositions();
      if (cic != null) {
        // The checked-positions array can hold positions that were checked and then unchecked,
        // with value false. These still become entries marked unselected, so positions {2: true,
        // 5: false} give two entries and the flow goes on.
        for (int i = 0; i < cic.size(); i++) {
          if (cic.valueAt(i)) {
            choiceMode = 1;
          }
          SelectionState ms = new SelectionState((CategoryEntry) this.adapter.getItem(cic.keyAt(i)), cic.valueAt(i));
          list.add(ms);
        }
      }
      if (choiceMode != 0) {
        CalendarController as = CalendarController.getInstance();
        // The entries are stored and the next screen is started while holding the controller's
        // lock.
        synchronized (as) {
          as.entries = list;
          if (!list.isEmpty()) {
            startActivity(new Intent(this, AlarmSetupActivity.class));
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
          }
        }
      } else {
        Toast.makeText(this, getResources().getString(R.string.parameter_missing), Toast.LENGTH_LONG).show();
      }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    setContentView(R.layout.activity_muellart_auswahl);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    AppBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.L(true);
    }
    View bn = findViewById(R.id.button_next);
    if (bn != null) {
      bn.setVisibility(View.INVISIBLE);
    }
    CalendarController as = CalendarController.getInstance();
    AuswahlData ad = as.getConfig();
    Appointment appState;
    synchronized (as) {
      // The target is read under the controller's lock. The config is fetched before the lock is
      // taken.
      appState = (Appointment) as.target;
    }
    // The fetch starts if either the config or the target is present; only when both are null is
    // the invalid-parameter toast shown.
    if ((ad == null) && (appState == null)) {
      Toast.makeText(this, getResources().getString(R.string.parameter_invalid), Toast.LENGTH_LONG).show();
    } else {
      WebService.fetchWasteTypes(true, ad, appState, null, new ActivityBridge(this), this);
    }
  }

  @Override
  public final void onBackPressed() {
    finish();
  }
}
