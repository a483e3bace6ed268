/*
 * Shows the information text for one entry. The RouteEntry from the "muell_info" extra supplies
 * the title from its localized name and is passed, even when null, to a WasteInfoFragment added to
 * R.id.fragment_container. The fragment is added only on first creation, and the menu item with id
 * 16908332 finishes the activity.
 */
package de.privano.muellkalender;

import app.calendar.LocalizedName;
import app.calendar.RouteEntry;
import app.calendar.WasteInfoFragment;

import appbar.AppBar;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import e.BaseActivity;

public class MuellInfoTextActivity
  extends BaseActivity
{
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_muellinfo_text);
    Toolbar toolbar = findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
    }
    AppBar ab = getSupportActionBar();
    if (ab != null) {
      ab.L(true);
    }
    RouteEntry item = null;
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      item = extras.getParcelable("muell_info");
    }
    // The title is replaced only when the entry and its name are both present.
    if (item != null) {
      LocalizedName name = item.localizedName;
      if (name != null) {
        setTitle(name.getLocalizedName());
      }
    }
    // With saved state, the fragment manager restores the existing fragment, so a new one would be
    // a second copy.
    if (savedInstanceState == null) {
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction tr = fm.beginTransaction();
      WasteInfoFragment frag = new WasteInfoFragment();
      Bundle data = new Bundle();
      data.putParcelable("muell_info", item);
      frag.setArguments(data);
      tr.add(R.id.fragment_container, frag);
      tr.commit();
    }
  }

  public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == 16908332) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
