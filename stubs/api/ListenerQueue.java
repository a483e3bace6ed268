// Stand-in for the listener queue of com.google.android.gms.tasks.Task (zzr): entries wait here until
// the task is done.
package api;

import java.util.ArrayDeque;

import tasks.ListenerEntry;
import tasks.PendingTask;

public final class ListenerQueue {
    private final ArrayDeque<ListenerEntry> queue = new ArrayDeque<>();

    public synchronized void add(ListenerEntry entry) {
        queue.add(entry);
    }

    public void flush(PendingTask task) {
        while (true) {
            ListenerEntry entry;
            synchronized (this) {
                entry = queue.poll();
            }
            if (entry == null) {
                return;
            }
            entry.onTaskDone(task);
        }
    }
}
