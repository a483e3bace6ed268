// Stand-in for the Task listener holders of play-services-tasks (zzh ... zzp): one listener (or an
// onSuccessTask / continueWithTask step) with the executor it runs on.
package tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class ListenerEntry implements SuccessListener, FailureListener, CancelListener {
    public final Executor executor;
    /** The lock of a listener, or the SuccessContinuation of an onSuccessTask step. */
    public final Object handler;
    public final Object listener;
    public final PendingTask result;
    public final int kind;

    protected ListenerEntry(Executor executor, Object handler, Object listener, PendingTask result, int kind) {
        this.executor = executor;
        this.handler = handler;
        this.listener = listener;
        this.result = result;
        this.kind = kind;
    }

    public ListenerEntry(Executor executor, CompleteListener listener) {
        this(executor, new Object(), listener, null, 25);
    }

    public ListenerEntry(Executor executor, FailureListener listener) {
        this(executor, new Object(), listener, null, 26);
    }

    public ListenerEntry(Executor executor, SuccessListener listener) {
        this(executor, new Object(), listener, null, 27);
    }

    public ListenerEntry(Executor executor, CancelListener listener) {
        this(executor, new Object(), listener, null, -1);
    }

    /** onSuccessTask: result follows the task the continuation returns. */
    public ListenerEntry(Executor executor, SuccessContinuation continuation, PendingTask result) {
        this(executor, continuation, null, result, 28);
    }

    public void onTaskDone(PendingTask task) {
        executor.execute(() -> deliver(task));
    }

    private void deliver(PendingTask task) {
        switch (kind) {
            case 25:
                ((CompleteListener) listener).onComplete(task);
                return;
            case 26:
                if (!task.isSuccessful() && !task.canceled) {
                    ((FailureListener) listener).onFailure(task.getError());
                }
                return;
            case 27:
                if (task.isSuccessful()) {
                    ((SuccessListener) listener).onSuccess(task.getResult());
                }
                return;
            case -1:
                if (task.canceled) {
                    ((CancelListener) listener).onCanceled();
                }
                return;
            default:
                break;
        }
        // 24 continueWithTask, 28 onSuccessTask: result follows the task the step returns.
        PendingTask next;
        try {
            next = kind == 24 ? (PendingTask) ((ContinuationEntry) this).continuation.then(task)
                    : ((SuccessContinuation) handler).then(task.getResult());
        } catch (WrappedException e) {
            onFailure(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
            return;
        } catch (CancellationException e) {
            onCanceled();
            return;
        } catch (Exception e) {
            onFailure(e);
            return;
        }
        if (next == null) {
            onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        next.listeners.add(new ListenerEntry(TaskExecutors.immediate, (SuccessListener) this));
        next.listeners.add(new ListenerEntry(TaskExecutors.immediate, (FailureListener) this));
        next.listeners.add(new ListenerEntry(TaskExecutors.immediate, (CancelListener) this));
        next.flushIfComplete();
    }

    @Override
    public void onSuccess(Object value) {
        result.setResult(value);
    }

    @Override
    public void onFailure(Exception e) {
        result.setError(e);
    }

    @Override
    public void onCanceled() {
        result.setCanceled();
    }
}
