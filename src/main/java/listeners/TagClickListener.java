/*
 * Connects a number picker to one order row. When a number is picked, the value goes into the
 * row's OrderItem first, and the row's EditText is then refreshed from that item.
 */
package listeners;

import android.view.View;
import android.widget.EditText;

import app.calendar.NumberPickedListener;
import app.calendar.OrderEditFragment;
import app.calendar.OrderItem;

/** The order amount picker's result (kind 3): stores the picked amount and shows it in the field. */
public final class TagClickListener implements NumberPickedListener {
    public final OrderItem item;
    public final int kind;
    public final View view;

    public TagClickListener(OrderItem item, int kind, View view) {
        this.item = item;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onNumberPicked(int value) {
        // Set before the redraw, so the item handed to setItemText already carries the new amount.
        this.item.amount = value;
        // The cast needs the view given at construction to be an EditText; any other view throws
        // ClassCastException.
        OrderEditFragment.setItemText((EditText) this.view, this.item);
    }
}
