/*
 * run casts target to NameListFragment whatever kind holds, so the task must be built with that
 * fragment. The refresh layout is null-checked because it can be null by the time the post runs.
 */
package tasks;

import app.calendar.NameListFragment;

/**
 * Posted to a pull-to-refresh layout; kind 3 ends the spinner of the waste A-Z list
 * (NameListFragment), whose own progress bar shows the load instead.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        NameListFragment fragment = (NameListFragment) target;
        if (fragment.swipeRefresh != null) {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
