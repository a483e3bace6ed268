// Stand-in for com.google.android.gms.tasks.Tasks.await(Task, long, TimeUnit).
package sync;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import exec.InlineExecutor;
import tasks.CompleteListener;
import tasks.ListenerEntry;
import tasks.PendingTask;

public final class TaskAwaiter {
    /**
     * No main-thread check here; Tasks.await throws IllegalStateException when called on the main
     * thread.
     */
    public static Object await(PendingTask task, long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);
        task.listeners.add(new ListenerEntry(new InlineExecutor(), (CompleteListener) t -> latch.countDown()));
        task.flushIfComplete();
        if (!latch.await(timeout, unit)) {
            throw new TimeoutException("Timed out waiting for Task");
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.canceled) {
            throw new java.util.concurrent.CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getError());
    }
}
