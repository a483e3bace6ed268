// Stand-in for com.google.android.gms.tasks.TaskExecutors (MAIN_THREAD).
package tasks;

public final class ExecutorHolder {
    public static final MainExecutor main = new MainExecutor();
}
