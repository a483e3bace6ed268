/*
 * Receives the web response for one refresh step and reports back to its RefreshTask once per
 * outcome. It calls onStepDone with whether something was saved, or onStepFailed with the error
 * message. kind decides how result and loader.payload are cast, so it must match the step that
 * created this callback.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

/**
 * Result of one refresh step of a ScheduleLoader: kind 5 is the info of an appointment stop, 4 the
 * info of a street. A result is stored and the task moves on; an error is added to the task's
 * errors and the task moves on too.
 */
public final class Callbacks implements WebCallback {
    public final ScheduleLoader loader;
    public final RefreshTask task;
    public final Context context;
    public final int kind;

    public Callbacks(ScheduleLoader loader, RefreshTask task, Context context, int kind) {
        this.loader = loader;
        this.task = task;
        this.context = context;
        this.kind = kind;
    }

    /**
     * Logs the status and the message, but hands only the message to the task.
     */
    public final void reportError(int statusCode, String message) {
        Log.e(Callbacks.class.getName(), statusCode + " " + message);
        task.onStepFailed(message);
    }

    /**
     * The fresh object takes the stored one's database id and replaces it.
     */
    @Override
    public void onSuccess(Object result) {
        boolean saved = false;
        DatabaseAccess db = new DatabaseAccess(context, 0);
        try {
            db.open(true);
            switch (kind) {
                case 5: {
                    Category place = (Category) result;
                    PickupRecord record = (PickupRecord) loader.payload;
                    // A null result saves nothing, and the step ends with false.
                    if (place != null) {
                        place.id = record.category.id;
                        // The payload is updated before the save, so it holds the fresh object
                        // even if saving fails.
                        record.category = place;
                        saved = db.saveTerminkalenderOrt(place);
                    }
                    break;
                }
                default: {
                    Appointment street = (Appointment) result;
                    WasteCalendar entry = (WasteCalendar) loader.payload;
                    if (street != null) {
                        street.rowId = entry.appointment.rowId;
                        entry.appointment = street;
                        saved = db.saveStrasse(street);
                    }
                    break;
                }
            }
        } catch (Exception ex) {
            // Any exception here, a failed cast included, is logged and leaves saved false, so the
            // task still moves on.
            Log.e(Callbacks.class.getName(), "save failed", ex);
        } finally {
            // Closed in finally so the database is released on every path before the task is told.
            db.close();
        }
        task.onStepDone(saved);
    }

    @Override
    public void onListLoaded(ArrayList list) {
        // A list result is not stored; the step ends as unsaved.
        task.onStepDone(false);
    }

    @Override
    public void onError(int statusCode, String message) {
        reportError(statusCode, message);
    }

    /**
     * Not modified: nothing to store.
     */
    @Override
    public void onFinish() {
        task.onStepDone(false);
    }
}
