// Stand-in for a Material edge-to-edge helper: keeps the left, top and right system insets and applies them as padding.
package insets;

import android.view.View;

public class InsetsHolder {
    public final View view;
    public int leftInset;
    public int topInset;
    public int rightInset;

    public InsetsHolder(View view) {
        this.view = view;
    }

    public void applyInsets() {
        this.view.setPadding(this.leftInset, this.topInset, this.rightInset, this.view.getPaddingBottom());
    }
}
