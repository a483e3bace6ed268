/*
 * Starts cluster render tasks one at a time on the renderer's executor. A what-0 message takes the
 * waiting task, gives it the map's current projection and a Mercator scale, marks a task as
 * running and submits it; the task's completion callback sends what 1, which clears that mark and
 * sends 0 again if a new task has been left waiting.
 */
package app.map.cluster;

import app.calendar.AlarmRegistry;
import app.calendar.ScheduleCallbacks;

import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.s_2;

public final class ProjectionHandler extends Handler {
    public final ClusterRenderer renderer;
    public boolean queued = false;
    public RenderTask pendingTask = null;

    public ProjectionHandler(ClusterRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void handleMessage(Message message) {
        // Message 1 signals that the running render task finished
        if (message.what == 1) {
            this.queued = false;
            if (pendingTask != null) {
                sendEmptyMessage(0);
                return;
            }
            return;
        }
        // Collapses duplicate start messages; with a task already running the request ends here
        // and that task's what-1 message retries later, and with none waiting there is nothing to
        // do.
        removeMessages(0);
        if (this.queued || pendingTask == null) {
            return;
        }
        AlarmRegistry map = this.renderer.clusterManager;
        map.getClass();
        ScheduleCallbacks projection;
        try {
            remote.RemoteProxy proxy = (delegate.MapDelegateProxy) map.store;
            Parcel reply = proxy.transact(proxy.obtainData(), 26);
            IBinder readStrongBinder = reply.readStrongBinder();
            g1.ProjectionDelegateProxy delegate = null;
            if (readStrongBinder == null) {
                delegate = null;
            } else {
                // A delegate in this process is used as is; otherwise the binder is wrapped in a
                // proxy.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                if (queryLocalInterface instanceof g1.ProjectionDelegateProxy) {
                    delegate = (g1.ProjectionDelegateProxy) queryLocalInterface;
                } else {
                    delegate = new g1.ProjectionDelegateProxy(readStrongBinder, "com.google.android.gms.maps.internal.IProjectionDelegate", 2);
                }
            }
            reply.recycle();
            projection = new ScheduleCallbacks(delegate);
        } catch (RemoteException e) {
            throw new s_2(e);
        }
        RenderTask task;
        synchronized (this) {
            task = pendingTask;
            pendingTask = null;
            // Taken under the lock, so a task stored in pendingTask meanwhile waits for the next
            // start.
            this.queued = true;
        }
        task.onComplete = new TaskRunner(0, this);
        task.projection = projection;
        // Stores the camera zoom in task.zoom; world width is 256·2^min(camera zoom, renderer
        // zoom), e.g. 2048 px at zoom 3.
        double pow = Math.pow(2.0d, Math.min(task.zoom = this.renderer.clusterManager.fetchCameraPosition().zoom, task.renderer.zoom)) * 256.0d;
        task.mercator = new D2.MercatorProjection(pow);
        this.renderer.executor.execute(task);
    }
}
