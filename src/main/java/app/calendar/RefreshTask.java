package app.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import de.privano.muellkalender.widget.MuellabfuhrtermineAppWidgetProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import common.ThemeAttrs;

/**
 * Runs the update steps for the calendars and the appointments one after another.
 * Each step reports back through {@link #onStepDone(boolean)} or {@link #onStepFailed(String)},
 * which moves the chain on to the next step.
 */
public final class RefreshTask {

	public HostCallbacks listener;
	public ArrayList<ResultCallback2> pending;
	public int index;
	public boolean succeeded;
	public boolean finished;
	public String errors;

	/**
	 * Every call builds a new task, so two overlapping calls run two independent chains; the
	 * synchronized lock only covers building the step list and starting the chain.
	 */
	public static synchronized void start(HostCallbacks listener, boolean force) {
		RefreshTask task = new RefreshTask();
		task.listener = listener;
		task.pending = new ArrayList<ResultCallback2>();
		task.index = 0;
		task.succeeded = false;
		task.finished = false;
		task.errors = null;

		listener.hideLoading();

		// A forced refresh stores the current time as the last refresh time; a failed commit is
		// only logged and the refresh still goes ahead.
		if (force) {
			Date now = new Date();
			Context context = listener.getContext();
			if (context != null) {
				SharedPreferences settings = context.getSharedPreferences("MuellkalenderSettings",
						Context.MODE_PRIVATE);
				if (settings != null) {
					SharedPreferences.Editor editor = settings.edit();
					if (editor != null) {
						editor.putLong("lastKalenderRefreshTime", now.getTime());
						// Commit the edits!
						if (!editor.commit()) {
							Log.e("Settings", "RefreshTime - editor commit failed");
						}
					}
				}
			}
		}

		// build list of actions based on the selected calendars
		ThemeAttrs.init(listener.getContext());
		List<WasteCalendar> schedules = CalendarManager.getInstance().getAllEntries(listener.getContext());
		if (schedules != null) {
			for (WasteCalendar schedule : schedules) {
				if (schedule != null) {
					// check that we need to update the entry
					if (force || schedule.done || schedule.dates == null || schedule.dates.isEmpty()) {
						// Each calendar adds three steps in this order, and they run strictly one
						// after another because each step advances the chain only when it reports
						// back.
						task.pending.add(new ResultCallback(1, schedule));
						task.pending.add(new ScheduleFetchTask(schedule));
						task.pending.add(new ScheduleLoader(1, schedule));
					}
				}
			}
		}

		// build list of actions based on the selected appointments
		List<PickupRecord> appointments = AppointmentRepository.getInstance().getAllAppointments(listener.getContext());
		if (appointments != null) {
			for (PickupRecord appointment : appointments) {
				if (appointment != null) {
					// check that we need to update the appointment
					if (force || appointment.done || appointment.dates == null) {
						task.pending.add(new ResultCallback(0, appointment));
						task.pending.add(new ScheduleLoader(0, appointment));
					}
				}
			}
		}

		// The two token steps are appended only when some other step is queued, so a run with
		// nothing to refresh never touches them.
		if (task.pending != null && !task.pending.isEmpty()) {
			task.pending.add(new FcmTokenRefresher(1));
			task.pending.add(new FcmTokenRefresher(0));
			// start the chain
			task.runNext();
		} else {
			listener.setLoading(false);
		}
	}

	/** Called once all the steps are run. */
	public void finish() {
		if (listener != null) {
			Context context = listener.getContext();

			if (context != null) {
				// Alarms and widgets are refreshed only when at least one step updated something.
				if (succeeded) {
					AlarmScheduler.getInstance().schedule(context);
					MuellabfuhrtermineAppWidgetProvider.notifyWidgetDataChanged(context);
				}
			}
			// Collected errors take precedence over plain loading state and are shown together
			// with the success flag.
			if (errors != null && !errors.isEmpty()) {
				listener.showMessage(errors, succeeded);
			} else {
				listener.setLoading(succeeded);
			}
		}
	}

	/** Runs the current pending step, or finishes if there are no more steps. */
	public void runNext() {
		// A cleared listener means the chain was abandoned: the state is reset and marked finished
		// without calling finish().
		if (listener == null) { // finished
			listener = null;
			pending = null;
			index = 0;
			finished = true;
			return;
		}
		if (pending == null || pending.isEmpty() || pending.size() <= index) {
			// no pending action left
			finish();
			return;
		}
		pending.get(index).onSelect(this, finished, listener.getContext());
	}

	/** Moves to the next step and continues the chain. */
	public void advance() {
		index++;
		if (pending != null && pending.size() > index) {
			runNext();
		} else {
			// no pending action left
			finish();
		}
	}

	/** Collects the error message of a step and continues the chain. */
	public void onStepFailed(String message) {
		// Messages accumulate comma separated, for example "a" then "b" gives "a, b"; a failure
		// never stops the chain.
		errors = errors != null ? errors + ", " + message : message;
		advance();
	}

	/** Marks the refresh as successful if the step updated something and continues the chain. */
	public void onStepDone(boolean updated) {
		// One updated step is enough to mark the whole run successful; later steps never reset it.
		if (updated) {
			succeeded = true;
		}
		advance();
	}
}
