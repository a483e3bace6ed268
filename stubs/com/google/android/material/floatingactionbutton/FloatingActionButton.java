// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton: an ImageButton
// (p = compat padding, getSizeDimension the normal 56dp size).
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public boolean p;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always 56dp here; the library gives 40dp for the mini size and honours a custom size.
     */
    public int getSizeDimension() {
        return (int) (56 * getResources().getDisplayMetrics().density);
    }
}
