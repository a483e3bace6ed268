/*
 * run casts target to LocationMapFragment regardless of kind. A null refreshLayout at run time
 * makes it do nothing.
 */
package util;

import app.calendar.LocationMapFragment;

/**
 * Posted to a pull-to-refresh layout; kind 1 ends the spinner of the drop-off map list
 * (LocationMapFragment), whose own progress bar shows the load instead.
 */
public final class PostedAction implements Runnable {
    public final int kind;
    public final Object target;

    public PostedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        LocationMapFragment fragment = (LocationMapFragment) target;
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
