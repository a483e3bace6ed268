/*
 * Shows a list of locations. onCreate reads a LocationGroup from the launching intent's
 * "standorte" extra and uses its localized name as the title when there is one. On first creation
 * it hands the same group, under the same key, to a LocationListFragment placed in R.id.fragment.
 * A menu item with id 16908332 finishes the activity, and any other item goes to the superclass.
 */
package de.privano.muellkalender;

import app.calendar.LocalizedName;
import app.calendar.LocationGroup;
import app.calendar.LocationListFragment;

import appbar.AppBar;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import e.BaseActivity;

public class MuellInfoStandorteActivity
  extends BaseActivity
{
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_muell_info_standorte);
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
    // The title changes only when both the group and its name exist; otherwise the existing title
    // stays.
    if (standorte != null) {
      LocalizedName name = standorte.localizedName;
      if (name != null) {
        setTitle(name.getLocalizedName());
      }
    }
    // The fragment is added only when there is no saved state. After recreation the fragment
    // manager restores the earlier fragment, so adding it again would stack a second copy.
    if (bundle == null) {
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction tr = fm.beginTransaction();
      LocationListFragment frag = new LocationListFragment();
      Bundle data = new Bundle();
      data.putParcelable("standorte", standorte);
      frag.setArguments(data);
      tr.add(R.id.fragment, frag);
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
