// Stand-in for com.google.maps.android.ui.RotationLayout (rotation 0: a plain frame).
package com.google.maps.android.ui;

import android.content.Context;
import android.widget.FrameLayout;

public final class RotationLayout extends FrameLayout {
    public RotationLayout(Context context) {
        super(context);
    }
}
