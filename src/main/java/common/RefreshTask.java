/*
 * Runnable that acts on its target according to kind. Kind 1 stops the refresh spinner of an
 * appointments list. Any other kind starts app.calendar.RefreshTask on the target host.
 */
package common;

import app.calendar.AppointmentListFragment2;
import app.calendar.HostCallbacks;

/**
 * Starts the full refresh chain (all calendars and appointments) for a host without a screen;
 * kind 0 is RefreshJobService's background refresh; kind 1 stops the spinner of AppointmentListFragment2.
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final Object target;

    public RefreshTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            // The appointments list ends its pull-to-refresh spinner.
            AppointmentListFragment2 fragment = (AppointmentListFragment2) target;
            // Does nothing when the fragment has no refresh layout.
            if (fragment.refreshLayout != null) {
                fragment.refreshLayout.setRefreshing(false);
            }
            return;
        }
        // Runs on the caller's thread (RefreshJobService starts a background one).
        app.calendar.RefreshTask.start((HostCallbacks) target, true);
    }
}
