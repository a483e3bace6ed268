/*
 * Shows the appointment list for one location. The Standort from the "termine" extra supplies the
 * title and is handed to an AppointmentListFragment2, which is added to R.id.fragment_container on
 * first creation. The menu item with id 16908332 finishes the activity. Every touch event first
 * calls AppUtils.hideKeyboard.
 */
package de.privano.muellkalender;

import app.calendar.AppUtils;
import app.calendar.AppointmentListFragment2;
import app.calendar.LocalizedName;
import app.calendar.Standort;

import appbar.AppBar;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import e.BaseActivity;

public class MuellInfoTermineActivity
  extends BaseActivity
{
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_muell_karte);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    AppBar ab = getSupportActionBar();
    if (ab != null) {
      ab.L(true);
    }
    Standort standort = null;
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      standort = extras.getParcelable("termine");
    }
    // The title changes only when both the Standort and its name exist.
    if (standort != null) {
      LocalizedName name = standort.localizedName;
      if (name != null) {
        setTitle(name.getLocalizedName());
      }
    }
    // Adding the fragment only without saved state avoids a duplicate, since the fragment manager
    // restores the old one after recreation.
    if (savedInstanceState == null) {
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction tr = fm.beginTransaction();
      AppointmentListFragment2 frag = new AppointmentListFragment2();
      Bundle data = new Bundle();
      data.putParcelable("termine", standort);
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

  /**
   * Runs before the touch reaches any view, so a tap anywhere first calls hideKeyboard. The event
   * is still passed on, and the superclass result is returned.
   */
  public final boolean dispatchTouchEvent(MotionEvent event) {
    AppUtils.hideKeyboard(this);
    return super.dispatchTouchEvent(event);
  }
}
