/*
 * run acts only for kind 2, where task must be a ReceiverTask. Its context is passed to
 * notifyWidgetDataChanged; other kinds do nothing.
 */
package worker;

import de.privano.muellkalender.widget.MuellabfuhrtermineAppWidgetProvider;

import app.calendar.ReceiverTask;

/** Work run under a wake lock; kind 2 redraws the widgets after a locale change. */
public final class WorkerAction implements Runnable {
    public final int kind;
    public final Object task;

    public WorkerAction(int kind, Object task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.kind == 2) {
            MuellabfuhrtermineAppWidgetProvider.notifyWidgetDataChanged(((ReceiverTask) this.task).context);
        }
    }
}
