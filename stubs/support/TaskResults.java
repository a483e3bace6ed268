// Stand-in for com.google.android.gms.tasks.Tasks.forResult.
package support;

import tasks.PositiveClickAction;

public final class TaskResults {
    public static PositiveClickAction forResult(Object result) {
        PositiveClickAction task = new PositiveClickAction();
        task.setResult(result);
        return task;
    }
}
