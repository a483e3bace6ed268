// Stand-in for the immediate executor of play-services-tasks (TaskExecutors.zza).
package tasks;

import exec.InlineExecutor;

public final class TaskExecutors {
    public static final InlineExecutor immediate = new InlineExecutor();
}
