/*
 * Shows the locations of a LocationGroup on a map. It reads the group from the intent's
 * "standorte" extra, takes its localized name as the title when present, and on first creation
 * puts a LocationMapFragment into R.id.fragment1 with the same group as its argument. Selecting
 * the menu item with id 16908332 finishes the activity.
 */
package de.privano.muellkalender;

import app.calendar.LocalizedName;
import app.calendar.LocationGroup;
import app.calendar.LocationMapFragment;

import appbar.AppBar;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import e.BaseActivity;

public class MuellInfoStandorteMapsActivity
  extends BaseActivity
{
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_muell_info_standorte_maps);
    Toolbar toolbar = findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
    }
    AppBar ab = getSupportActionBar();
    if (ab != null) {
      ab.L(true);
    }
    LocationGroup standorte = null;
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      standorte = extras.getParcelable("standorte");
    }
    if (standorte != null) {
      LocalizedName name = standorte.localizedName;
      if (name != null) {
        setTitle(name.getLocalizedName());
      }
    }
    // Skipped when a saved state exists, because the fragment manager then restores the map
    // fragment itself.
    if (bundle == null) {
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction tr = fm.beginTransaction();
      LocationMapFragment frag = new LocationMapFragment();
      Bundle data = new Bundle();
      // The group is passed on even when it is null, so the fragment gets an argument bundle with
      // a null "standorte" entry when the intent had no extra.
      data.putParcelable("standorte", standorte);
      frag.setArguments(data);
      tr.add(R.id.fragment1, frag);
      tr.commit();
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == 16908332) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
