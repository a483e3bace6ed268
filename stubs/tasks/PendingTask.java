// Stand-in for com.google.android.gms.tasks.Task (its implementation zzw): holds a result, an error or a
// cancel, and runs its queued listeners once it is done.
package tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import api.ListenerQueue;

public class PendingTask {
    public final ListenerQueue listeners = new ListenerQueue();
    public final ListenerQueue listenerQueue = listeners;
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception error;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && !canceled && error == null;
    }

    public synchronized Exception getError() {
        return error;
    }

    /**
     * Returns null before completion, where Task.getResult throws IllegalStateException.
     */
    public synchronized Object getResult() {
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
        if (error != null) {
            throw new WrappedException(error);
        }
        return result;
    }

    /**
     * Completing twice overwrites earlier state here; Play services' Task throws instead.
     */
    public void setResult(Object value) {
        synchronized (this) {
            result = value;
            complete = true;
        }
        flushIfComplete();
    }

    public void setError(Exception e) {
        synchronized (this) {
            error = e;
            complete = true;
        }
        flushIfComplete();
    }

    public void setCanceled() {
        synchronized (this) {
            canceled = true;
            complete = true;
        }
        flushIfComplete();
    }

    public void flushIfComplete() {
        if (isComplete()) {
            listeners.flush(this);
        }
    }

    public PendingTask addCompleteListener(CompleteListener listener) {
        listeners.add(new ListenerEntry(ExecutorHolder.main, listener));
        flushIfComplete();
        return this;
    }

    public PendingTask addOnCompleteListener(Executor executor, CompleteListener listener) {
        listeners.add(new ListenerEntry(executor, listener));
        flushIfComplete();
        return this;
    }

    public PendingTask addSuccessListener(Executor executor, SuccessListener listener) {
        listeners.add(new ListenerEntry(executor, listener));
        flushIfComplete();
        return this;
    }
}
