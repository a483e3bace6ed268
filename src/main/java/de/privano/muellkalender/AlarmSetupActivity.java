/*
 * Lets the user edit the reminders of a calendar being set up, then hands them back to the shared
 * CalendarController. onCreate copies the controller's pending reminders and the enabled waste
 * types while holding the controller's lock. It adds one default reminder when there are none and
 * binds both lists to an AlarmListAdapter. Adding and finishing both go through that adapter.
 * Finishing writes the last reminder's hour and minute to Prefs, replaces the controller's pending
 * list and returns to MainActivity.
 */
package de.privano.muellkalender;

import app.calendar.AlarmListAdapter;
import app.calendar.CalendarController;
import app.calendar.Prefs;
import app.calendar.PickupReminder;
import app.calendar.SelectionState;

import util.pool.DateEntry;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import appbar.AppBar;

import e.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Last step of a new waste calendar: edits the reminders (the controller's pending PickupReminder
 * list) and, on finish, saves the calendar through the CalendarController.
 */
public class AlarmSetupActivity
  extends BaseActivity
{
  /**
   * Set only in onCreate, and only when the list view exists; otherwise it stays null, which is
   * why onAddAlarm and onBtnFinishClick check it.
   */
  public AlarmListAdapter alarmAdapter;

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_muell_info_termine_alarm_setup);
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    AppBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setDisplayHomeAsUpEnabled(true);
    }
    setTitle(getString(R.string.muell_info_termine_alarm_setup_title));

    CalendarController controller = CalendarController.getInstance();
    ArrayList<PickupReminder> alarms = new ArrayList<>();
    // The check boxes under each row offer the waste types chosen in the previous step.
    ArrayList wasteTypes = new ArrayList();
    // Reads both lists under the controller's monitor, the same lock onBtnFinishClick holds when
    // it replaces pending, so this copy and that swap don't interleave.
    synchronized (controller) {
      List<PickupReminder> pending = (List<PickupReminder>) controller.pending;
      if (pending != null) {
        // Copying means edits in the adapter reach the controller only when finish writes the list
        // back.
        alarms.addAll(pending);
      }
      List<SelectionState> selection = (List<SelectionState>) controller.entries;
      if (selection != null) {
        for (SelectionState state : selection) {
          // Only ticked selections that have a type count; null entries are skipped and duplicate
          // types are kept as they come.
          if (state != null && state.enabled && state.muellart != null) {
            wasteTypes.add(state.muellart);
          }
        }
      }
    }
    // A new calendar starts with one reminder for all ticked types at the last configured time.
    if (alarms.isEmpty()) {
      // The reminder gets a copy of wasteTypes rather than the list the adapter offers as choices.
      alarms.add(new PickupReminder(defaultTime(), new ArrayList(wasteTypes)));
    }
    ListView list = (ListView) findViewById(R.id.list);
    if (list != null) {
      list.setAdapter(this.alarmAdapter = new AlarmListAdapter(this, alarms, wasteTypes));
    }
  }

  /**
   * The last confirmed reminder time (or the random default PickupReminder picks), today.
   */
  public final Date defaultTime() {
    // Fallback when nothing is stored or a field is missing is 18:00; for example, a stored hour 7
    // with no minute gives 07:00.
    int hour = 18;
    int minute = 0;
    DateEntry di = PickupReminder.loadAlarmTime(this);
    if (di != null) {
      if (di.hour != null) {
        hour = (Integer) di.hour;
      }
      if (di.minute != null) {
        minute = (Integer) di.minute;
      }
    }
    // Today's date is kept and only hour, minute and second are replaced; milliseconds are not
    // cleared, so two calls can differ slightly.
    Calendar now = Calendar.getInstance();
    now.set(Calendar.HOUR_OF_DAY, hour);
    now.set(Calendar.MINUTE, minute);
    now.set(Calendar.SECOND, 0);
    return now.getTime();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Up behaves like Back, returning to the previous setup step.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public void onAddAlarm(View view) {
    if (this.alarmAdapter != null) {
      this.alarmAdapter.add(new PickupReminder(defaultTime(), new ArrayList(this.alarmAdapter.items)));
    }
  }

  /**
   * Hands the reminders to the controller, saves the calendar and returns to the main screen.
   */
  public void onBtnFinishClick(View view) {
    ArrayList<PickupReminder> reminders = new ArrayList<>();
    if (this.alarmAdapter != null) {
      // Reads back through the adapter so reminders added or removed on screen are included, in
      // list order.
      for (int i = 0; i < this.alarmAdapter.getCount(); ++i) {
        reminders.add((PickupReminder) this.alarmAdapter.getItem(i));
      }
    }
    // The last reminder in the list sets the stored time; reminders at 06:30 and 19:15 store hour
    // 19, minute 15. With no reminders nothing is written.
    if (!reminders.isEmpty()) {
      Calendar c = Calendar.getInstance();
      c.setTime(reminders.get(reminders.size() - 1).date);
      Prefs.putInt(c.get(Calendar.HOUR_OF_DAY), this, "LastConfAlarmHour");
      Prefs.putInt(c.get(Calendar.MINUTE), this, "LastConfAlarmMinute");
    }
    CalendarController controller = CalendarController.getInstance();
    synchronized (controller) {
      // Replaces pending wholesale, even with an empty list, and refreshes widgets while still
      // holding the lock.
      controller.pending = reminders;
      controller.refreshWidgets(this);
    }
    Intent intent = new Intent(this, MainActivity.class);
    // CLEAR_TOP drops the screens above an existing MainActivity in the task instead of stacking a
    // new one.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }
}
