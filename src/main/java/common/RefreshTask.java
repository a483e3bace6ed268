package common;

import app.calendar.HostCallbacks;

/**
 * Starts the full refresh chain (all calendars and appointments) for a host without a screen;
 * kind 0 is RefreshJobService's background refresh.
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
        app.calendar.RefreshTask.start((HostCallbacks) target, true);
    }
}
