/*
 * Starts one step of a RefreshTask by issuing a web request chosen by mode. For a PickupRecord it
 * sends a conditional fetch of its category's note URI. For a WasteCalendar it sends a waste-type
 * fetch for its source and appointment. The callback objects it builds carry this instance, the
 * current time, the application context and the task.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;

import data.DataCallback;

import java.util.Date;

/**
 * Mode 0 takes a PickupRecord payload; every other mode takes a WasteCalendar. A wrong payload
 * type throws ClassCastException.
 */
public final class ResultCallback implements ResultCallback2 {

    public final int mode;
    public final Object payload;

    public ResultCallback(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public void onSelect(RefreshTask context, boolean useCached, Context appContext) {
        PickupRecord request;
        switch (mode) {
            case 0:
                request = (PickupRecord) payload;

                Date startDate;
                String dataURI = null;
                Category entryType = request.category;
                if (entryType != null) {
                    // The category's note serves as the request URI. A missing category or note
                    // fails the step with "unexpected error" instead of sending a request.
                    dataURI = entryType.note;
                }
                // The record's startDate is handed to fetchIfModified together with the URI.
                startDate = request.startDate;

                if (dataURI != null) {
                    Date now = new Date();
                    DataCallback dataCallback = new DataCallback();
                    dataCallback.source = this;
                    dataCallback.requestTime = now;
                    dataCallback.context = appContext;
                    dataCallback.task = context;
                    WebService.fetchIfModified(useCached, dataURI, dataCallback, startDate, appContext);
                } else {
                    Log.e(ResultCallback.class.getName(), "dataURI == null");
                    context.onStepFailed("unexpected error");
                }
                break;
            default: {
                WasteCalendar request2 = (WasteCalendar) payload;

                AuswahlData location = request2.source;
                Appointment selection = request2.appointment;
                // The calendar's endDate is the date passed to fetchWasteTypes and to the
                // CalendarController.
                Date startDate2 = request2.endDate;

                Date now = new Date();

                CalendarController callback = new CalendarController(this, startDate2, appContext, now, context);
                WebService.fetchWasteTypes(useCached, location, selection, startDate2, callback, appContext);
            }
        }
    }
}
