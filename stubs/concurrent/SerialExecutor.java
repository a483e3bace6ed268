// Stand-in for com.google.common.util.concurrent.SequentialExecutor's state (state 1 idle, 2 queuing,
// 3 queued, 4 running), drained by app.calendar.TaskRunner kind 12.
package concurrent;

import java.util.ArrayDeque;
import java.util.logging.Logger;

public class SerialExecutor {
    public static final Logger logger = Logger.getLogger(SerialExecutor.class.getName());

    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int state = 1;
    public long runCount;
}
