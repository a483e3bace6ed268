// Stand-in for MarkerManager's posted setListenersOnUiThread (kind 0): the manager (AlarmRegistry
// kind 1) becomes the info-window adapter and marker-click listener of its map.
package markermanager;

import app.calendar.AlarmRegistry;

public final class AsyncInit implements Runnable {
    public final int kind;
    public final AlarmRegistry manager;

    public AsyncInit(int kind, AlarmRegistry manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void run() {
        AlarmRegistry map = (AlarmRegistry) manager.store;
        map.setCameraChangeListener(manager);
        map.setMarkerClickListener(manager);
    }
}
