// Stand-in for com.google.android.material.internal.ViewUtils.RelativePadding: a view's padding at start, end and bottom.
package ui;

public class SubscriptionResult {
    public int start;
    public int end;
    public int bottom;

    /**
     * No top padding, unlike RelativePadding, which also holds top.
     */
    public SubscriptionResult(int start, int end, int bottom) {
        this.start = start;
        this.end = end;
        this.bottom = bottom;
    }
}
