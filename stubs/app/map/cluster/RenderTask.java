// Stand-in for com.google.maps.android.clustering.view.DefaultClusterRenderer.RenderTask: the renderer
// draws nothing, so a render pass only reports that it is done.
package app.map.cluster;

import D2.MercatorProjection;
import app.calendar.ScheduleCallbacks;

public final class RenderTask implements Runnable {
    public final ClusterRenderer renderer;
    public Runnable onComplete;
    public ScheduleCallbacks projection;
    public float zoom;
    public MercatorProjection mercator;

    public RenderTask(ClusterRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        onComplete.run();
    }
}
