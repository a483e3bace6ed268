/*
 * Routes the outcome of a form-description download back to the screen that asked for it. kind is
 * checked in every callback to choose the cast, and any kind other than 0 is treated as the report
 * screen. A success stores the result on the screen's model and then calls update, which hides
 * progress and opens the page saved in state. An error hides progress and shows the message as a
 * toast. Every path first checks that the screen is still there.
 */
package app.calendar;

import android.util.Log;
import android.widget.Toast;

import de.privano.muellkalender.BestellungActivity;
import de.privano.muellkalender.MuellAblagerungMeldungActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Receives the downloaded description of a service form and shows the requested page once it is
 * there; kind 0 serves the order screen (OrderTemplate into Order.template), kind 1 the
 * illegal-dumping report (ReportTemplate into Report.info).
 */
public final class OrderController implements WebCallback {
    public final int kind;
    /** The screen, held weakly so a pending request does not keep it alive. */
    public final WeakReference activityRef;
    /** The page to show once the description has arrived. */
    public final int state;

    public OrderController(int kind, Object activity, int state) {
        this.kind = kind;
        this.activityRef = new WeakReference(activity);
        this.state = state;
    }

    @Override
    public void onSuccess(Object result) {
        Object activity = activityRef.get();
        if (activity == null) {
            Log.d(OrderController.class.getName(), "Activity is null");
            return;
        }
        // The result is cast to the template type of the kind. If the screen has no order or
        // report yet, the result is dropped, but update still runs so the progress ends.
        switch (kind) {
            case 0: {
                BestellungActivity order = (BestellungActivity) activity;
                if (order.order != null) {
                    order.order.template = (OrderTemplate) result;
                }
                break;
            }
            default: {
                MuellAblagerungMeldungActivity report = (MuellAblagerungMeldungActivity) activity;
                if (report.report != null) {
                    report.report.info = (ReportTemplate) result;
                }
                break;
            }
        }
        update();
    }

    /**
     * Only the first result is used; an empty list changes nothing.
     */
    @Override
    public void onListLoaded(ArrayList list) {
        if (list != null && !list.isEmpty()) {
            onSuccess(list.get(0));
        }
    }

    @Override
    public void onError(int code, String message) {
        Object activity = activityRef.get();
        // Unlike onSuccess, this also skips screens that AppUtils reports as invalid, so no toast
        // is shown on them.
        if (activity == null || AppUtils.isActivityInvalid((android.app.Activity) activity)) {
            Log.d(OrderController.class.getName(), "Activity is null");
            return;
        }
        if (kind == 0) {
            ((BestellungActivity) activity).setProgressVisible(false);
        } else {
            ((MuellAblagerungMeldungActivity) activity).setLoading(false);
        }
        Toast.makeText((android.app.Activity) activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinish() {
    }

    /**
     * Hides the progress and shows the page that was asked for before the download.
     */
    public void update() {
        Object activity = activityRef.get();
        if (activity == null || AppUtils.isActivityInvalid((android.app.Activity) activity)) {
            Log.d(OrderController.class.getName(), "Activity is null");
            return;
        }
        if (kind == 0) {
            // The order screen hands the page switch to LoadCallback, while the report screen is
            // updated directly here.
            new LoadCallback((BestellungActivity) activity, state).notifyActivity();
        } else {
            MuellAblagerungMeldungActivity report = (MuellAblagerungMeldungActivity) activity;
            report.setLoading(false);
            report.showPage(state);
        }
    }
}
