/*
 * Lists the stored appointments of one category and lets the user add more. onCreate reads an
 * EventInfo from the "muell_info_termine" extra and builds the title from its name. If the
 * EventInfo has a category, onCreate loads appointments of that type from AppointmentRepository
 * into an adapter whose host is this activity. The add button passes the same EventInfo to
 * AppRegistry.openTownPicker.
 */
package de.privano.muellkalender;

import app.calendar.ActivityHost;
import app.calendar.AppRegistry;
import app.calendar.AppointmentRepository;
import app.calendar.EventInfo;
import app.calendar.LocalizedName;
import app.calendar.MultiTypeListAdapter2;

import appbar.AppBar;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import e.BaseActivity;

import java.util.ArrayList;

public class MuellInfoTerminKalenderVerwaltungActivity
  extends BaseActivity
  implements ActivityHost, View.OnClickListener
{
  public ListView listView;
  public View emptyView;
  public ProgressBar progressBar;
  /**
   * Set only from the intent extra. It stays null when the extra is missing, and then the add
   * button passes null to openTownPicker.
   */
  public EventInfo terminInfo;
  public MultiTypeListAdapter2 terminAdapter;

  /**
   * Only clicks from the view with id R.id.button_add are handled; any other view is ignored.
   */
  public void onClick(View v) {
    if (v.getId() == R.id.button_add) {
      AppRegistry as = AppRegistry.getInstance();
      if (as != null) {
        as.openTownPicker(this.terminInfo, this);
      }
    }
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_muell_info_termine_kalender_verwaltung);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    AppBar ab = getSupportActionBar();
    if (ab != null) {
      ab.L(true);
    }
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      this.terminInfo = extras.getParcelable("muell_info_termine");
    }
    this.listView = ((ListView) findViewById(R.id.list_termine));
    this.emptyView = findViewById(R.id.empty_view);
    this.progressBar = ((ProgressBar) findViewById(R.id.progress_bar));

    FloatingActionButton button = (FloatingActionButton) findViewById(R.id.button_add);
    if (button != null) {
      button.setOnClickListener(this);
    }
    LocalizedName name;
    String title = "";
    if (this.terminInfo != null) {
      name = this.terminInfo.name;
      if ((name != null) && (name.getLocalizedName() != null)) {
        title = name.getLocalizedName();
      }
    }
    // The " - " separator is added only when a name exists, so without a name the title is the
    // plain resource text.
    if (!title.isEmpty()) {
      title = title + " - ";
    }
    title = title + getString(R.string.muell_info_termine_kalender_verwaltung_title);
    setTitle(title);

    // The bar is shown before the load below and hidden right after it. The load runs on the
    // calling thread inside onCreate.
    if (this.progressBar != null) {
      this.progressBar.setVisibility(View.VISIBLE);
    }

    // Without an EventInfo or category, nothing is loaded, no adapter is set, and the empty text
    // keeps the visibility the layout gives it.
    if ((this.terminInfo != null) && (this.terminInfo.category != null)) {
      ArrayList appointments = AppointmentRepository.getInstance().getAppointmentsByType(this, this.terminInfo.category);
      TextView view = (TextView) findViewById(R.id.empty_text);
      if (view != null) {
        // A null or empty result shows the empty text. Any non-empty result hides it.
        view.setVisibility(appointments != null && !appointments.isEmpty() ? View.GONE : View.VISIBLE);
      }
      if ((this.listView != null) && (appointments != null)) {
        this.terminAdapter = new MultiTypeListAdapter2(this, appointments, 1);
        this.listView.setAdapter(this.terminAdapter);
        // The host is set after setAdapter, so the adapter points back at this activity as its
        // ActivityHost.
        this.terminAdapter.host = this;
      }
    }

    if (this.progressBar != null) {
      this.progressBar.setVisibility(View.INVISIBLE);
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
