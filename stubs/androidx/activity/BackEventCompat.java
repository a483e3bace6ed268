// Stand-in for androidx.activity.BackEventCompat: a back gesture's progress and edge.
package androidx.activity;

public final class BackEventCompat {
    /** Progress of the gesture, 0 to 1. */
    public final float c_2;
    /** Swipe edge: 0 left, 1 right. */
    public final int d;

    /**
     * Only progress and edge are kept here, unlike androidx's BackEventCompat, which also carries
     * touchX and touchY.
     */
    public BackEventCompat(float progress, int swipeEdge) {
        this.c_2 = progress;
        this.d = swipeEdge;
    }
}
