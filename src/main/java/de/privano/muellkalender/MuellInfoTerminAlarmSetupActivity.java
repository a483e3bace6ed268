/*
 * Lets the user edit the list of pickup reminders for the current event. onCreate fills an adapter
 * from the reminder list in AppRegistry.secondary. If that list is empty and the registry reports
 * missing state, it instead builds one Reminder per enabled pickup rule at a stored time, or 18:00
 * by default. onAddAlarm appends one row, and onBtnFinishClick writes every adapter row back into
 * AppRegistry.secondary, stores the last row's time in Prefs and refreshes widgets. Reads and
 * writes of the registry's list happen inside blocks synchronized on the registry instance.
 */
package de.privano.muellkalender;

import app.calendar.AppRegistry;
import app.calendar.EventInfo;
import app.calendar.LocalizedName;
import app.calendar.MultiTypeListAdapter2;
import app.calendar.PickupList;
import app.calendar.SavedState;
import app.calendar.Reminder;
import app.calendar.PickupReminder;
import app.calendar.Prefs;

import util.pool.DateEntry;

import appbar.AppBar;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import e.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MuellInfoTerminAlarmSetupActivity
  extends BaseActivity
{
  /**
   * Created in onCreate only when both the list view and the registry exist; otherwise it stays
   * null. onAddAlarm and onBtnFinishClick read and extend these same rows.
   */
  public MultiTypeListAdapter2 alarmAdapter;

  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_muell_info_termine_alarm_setup);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    AppBar ab = getSupportActionBar();
    if (ab != null) {
      ab.L(true);
    }

    EventInfo terminInfo = AppRegistry.getInstance().getState();

    String title = "";
    LocalizedName temp = null;
    if (terminInfo != null) {
      temp = terminInfo.name;
      if ((temp != null) && (temp.getLocalizedName() != null)) {
        title = temp.getLocalizedName();
      }
    }
    // The separator is added only when a name was found. For example, a name "Bio" gives "Bio - "
    // followed by the resource text, and no name gives just the resource text.
    if (!title.isEmpty()) {
      title = title + " - ";
    }
    title = title + getString(R.string.muell_info_termine_alarm_setup_title);
    setTitle(title);
    ListView list = (ListView) findViewById(R.id.list);
    if (list != null) {
      List<Reminder> alarms = new ArrayList<>();
      AppRegistry as = AppRegistry.getInstance();
      if (as != null) {
        List<Reminder> reminders = null;
        // Only a read-only view of the registry's list is taken under the lock. Its elements are
        // then copied into alarms, so the adapter never holds the registry's own list object.
        synchronized (as) {
          List<Reminder> confirmed = (List<Reminder>) as.secondary;
          if (confirmed != null) {
            reminders = Collections.unmodifiableList(confirmed);
          }
        }
        if ((reminders != null) && (!reminders.isEmpty())) {
          alarms.addAll(reminders);
        }
        // Defaults are built only when no reminders were stored and isStateMissing() is true;
        // stored reminders are shown unchanged.
        if ((alarms.isEmpty()) && (as.isStateMissing())) {
          // no alarms yet: one per pickup rule at the last configured time
          DateEntry di = PickupReminder.loadAlarmTime(this);
          Calendar now = Calendar.getInstance();
          now.setTimeInMillis(System.currentTimeMillis());
          // The default time is 18:00, and each stored part overrides it separately. A stored hour
          // of 7 with no stored minute gives 7:00.
          int hour = 18;
          int minute = 0;
          if (di != null) {
            Integer storedHour = (Integer) di.hour;
            if (storedHour != null) {
              hour = storedHour;
            }
            Integer storedMinute = (Integer) di.minute;
            if (storedMinute != null) {
              minute = storedMinute;
            }
          }
          // Today's date is kept and only the hour, minute and second fields are replaced;
          // milliseconds stay as they were. At 10:15 with a stored time of 6:30, this gives today
          // at 06:30:00.
          now.set(11, hour);
          now.set(12, minute);
          now.set(13, 0);
          EventInfo ei = (EventInfo) as.extra;
          PickupList pickups = null;
          if (ei != null) {
            pickups = ei.settings;
          }
          List<SavedState> items = null;
          if (pickups != null) {
            items = pickups.getEnabledItems();
          }
          if ((items != null) && (!items.isEmpty())) {
            for (SavedState item : items) {
              // A rule with a null position gets a reminder with a null date. All other reminders
              // built here carry the same time.
              alarms.add(new Reminder(item, item.position != null ? now.getTime() : null));
            }
          }
        }
        // If the registry is null, no adapter is set and the field stays null.
        list.setAdapter(this.alarmAdapter = new MultiTypeListAdapter2(this, alarms));
      }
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

  /**
   * The new row's time comes from the last row when the adapter has rows, otherwise from the
   * stored alarm time with 18:00 as fallback. If the last row exists but has no date, 18:00 is
   * used and the stored time is not read.
   */
  public void onAddAlarm(View view) {
    int hour = 18;
    int minute = 0;
    if ((this.alarmAdapter != null) && (this.alarmAdapter.getCount() > 0)) {
      Reminder item = (Reminder) this.alarmAdapter.getItem(this.alarmAdapter.getCount() - 1);
      if ((item != null) && (item.date != null)) {
        Calendar c = Calendar.getInstance();
        c.setTime(item.date);
        hour = c.get(11);
        minute = c.get(12);
      }
    } else {
      DateEntry di = PickupReminder.loadAlarmTime(this);
      if (di != null) {
        Integer storedHour = (Integer) di.hour;
        if (storedHour != null) {
          hour = storedHour;
        }
        Integer storedMinute = (Integer) di.minute;
        if (storedMinute != null) {
          minute = storedMinute;
        }
      }
    }
    Calendar now = Calendar.getInstance();
    now.setTimeInMillis(System.currentTimeMillis());
    now.set(11, hour);
    now.set(12, minute);
    now.set(13, 0);
    Date date = now.getTime();
    if (this.alarmAdapter != null) {
      PickupList pickups = null;
      EventInfo ei = (EventInfo) AppRegistry.getInstance().extra;
      if (ei != null) {
        pickups = ei.settings;
      }
      // prefer the first enabled rule with a position, else the first enabled one
      SavedState rule = null;
      if ((pickups != null)) {
        List<SavedState> items = pickups.getEnabledItems();
        if ((items != null) && (!items.isEmpty())) {
          for (SavedState pu : items) {
            // Items whose enabled flag is null or false are skipped. With enabled rules A (no
            // position) and then B (with position), the loop keeps A first, replaces it with B and
            // stops.
            if ((pu.enabled != null) && (pu.enabled)) {
              if (pu.position != null) {
                rule = pu;
                break;
              }
              if (rule == null) {
                rule = pu;
              }
            }
          }
        }
      }
      // When no rule qualifies, a SavedState built from null, 1, null and false is used so the new
      // row still has a rule.
      if (rule == null) {
        rule = new SavedState(null, 1, null,false);
      }
      this.alarmAdapter.add(new Reminder(rule, date));
    }
  }

  /**
   * Rows are collected in adapter order, so the saved order matches the list on screen.
   */
  public void onBtnFinishClick(View view) {
    AppRegistry as = AppRegistry.getInstance();
    if (as != null) {
      ArrayList<Reminder> reminders = new ArrayList<>();
      for (int i = 0; i < this.alarmAdapter.getCount(); ++i) {
        reminders.add((Reminder) this.alarmAdapter.getItem(i));
      }
      // Only the last row's hour and minute are written, under "LastConfAlarmHour" and
      // "LastConfAlarmMinute". Nothing is written if the list is empty or the last row has no
      // date.
      if ((!reminders.isEmpty())) {
        Reminder last = reminders.get(reminders.size() - 1);
        if ((last != null) && (last.date != null)) {
          Calendar c = Calendar.getInstance();
          c.setTime(last.date);
          Prefs.putInt(c.get(Calendar.HOUR_OF_DAY), this, "LastConfAlarmHour");
          Prefs.putInt(c.get(Calendar.MINUTE), this, "LastConfAlarmMinute");
        }
      }
      // The list is replaced under the registry lock, the same lock onCreate holds when reading
      // it, and widgets are refreshed inside that same block.
      synchronized (as) {
        as.secondary = reminders;
        as.refreshWidgets(this);
      }
    }
  }
}
