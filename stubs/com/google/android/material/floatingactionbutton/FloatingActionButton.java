// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton: an ImageButton
// (p = compat padding).
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public boolean p;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
