// Stand-in for com.google.android.material.internal.NavigationMenuItemView: one row of a NavigationView,
// showing its item's title; a checked item is drawn activated.
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import k.n_2;

/**
 * Unlike Material's row, which lays out icon and title, this stub is a TextView that sets no text
 * itself.
 */
public class NavigationMenuItemView extends TextView {
    public n_2 item;

    public NavigationMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_activated}, new ColorDrawable(Color.LTGRAY));
        setBackground(background);
    }

    public n_2 getItemData() {
        return item;
    }
}
