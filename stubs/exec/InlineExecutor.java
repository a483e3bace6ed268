// Stand-in for the direct executor of play-services-tasks (zzt): runs a task on the calling thread.
package exec;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
