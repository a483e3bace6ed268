/*
 * Web callback for one refresh step. It holds the request's source, start time, context and task,
 * and source and task must be set before a result arrives. Each outcome reports to the task once:
 * success stores the new dates and reports done, a list reports done with false, an error passes
 * its message on, and not-modified advances the task.
 */
package data;

import android.content.Context;

import app.calendar.AppointmentRepository;
import app.calendar.EventInfo;
import app.calendar.PickupRecord;
import app.calendar.RefreshTask;
import app.calendar.ResultCallback;
import app.calendar.WebCallback;

import java.util.ArrayList;
import java.util.Date;

/**
 * Result of the dates step of an appointment calendar's refresh (ResultCallback mode 0): the
 * fresh dates replace the calendar's and it is saved; the task moves on in every case.
 */
public final class DataCallback implements WebCallback {
    public ResultCallback source;
    public Date requestTime;
    public Context context;
    public RefreshTask task;

    @Override
    public void onSuccess(Object result) {
        PickupRecord record = (PickupRecord) source.payload;
        // The done flag is cleared on success and on not-modified alike.
        record.done = false;
        record.dates = ((EventInfo) result).entries;
        // The request time, not the response time, becomes the start date, so the data is dated
        // from when it was asked for.
        record.startDate = requestTime;
        // Saved only when a context is set, but the step is reported done either way.
        if (context != null) {
            AppointmentRepository.getInstance().saveAppointment(record, context);
        }
        task.onStepDone(true);
    }

    @Override
    public void onListLoaded(ArrayList list) {
        task.onStepDone(false);
    }

    @Override
    public void onError(int statusCode, String message) {
        task.onStepFailed(message);
    }

    /** Not modified: nothing to store. */
    @Override
    public void onFinish() {
        ((PickupRecord) source.payload).done = false;
        // The stored dates stay as they were; only the chain moves on.
        task.advance();
    }
}
