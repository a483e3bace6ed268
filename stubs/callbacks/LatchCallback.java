// Stand-in for com.google.android.gms.tasks.zzad (counts a latch down when the task completes).
package callbacks;

import java.util.concurrent.CountDownLatch;

import tasks.CompleteListener;
import tasks.PendingTask;

public final class LatchCallback implements CompleteListener {
    public final CountDownLatch latch;

    public LatchCallback(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onComplete(PendingTask task) {
        latch.countDown();
    }
}
