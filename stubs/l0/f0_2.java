// Stand-in for androidx.recyclerview.widget.ViewBoundsCheck.Callback (minified f0_2; also
// recycler.BoundsCallback under the real member names).
package l0;

import android.view.View;

public interface f0_2 {
    View j(int index);

    int m();

    int n();

    int o(View child);

    int q(View child);

    default View getChildAt(int index) {
        return j(index);
    }

    default int getParentEnd() {
        return m();
    }

    default int getParentStart() {
        return n();
    }

    default int getChildEnd(View child) {
        return o(child);
    }

    default int getChildStart(View child) {
        return q(child);
    }
}
