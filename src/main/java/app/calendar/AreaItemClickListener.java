/*
 * Opens an edit dialog for the WasteType shown in one row of an ItemListAdapter. The item is read
 * through the shared RowHolder at click time. Each dialog gets a callback that holds this
 * listener, so the result can reach back to the same adapter and holder.
 */
package app.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import e.BaseActivity;

/**
 * Click on an item row of the bulky-waste list: kind 0 (the amount) opens a number picker, whose
 * result DelegatingCallback.onNumberPicked applies; any other kind (the name) opens a text input,
 * whose result InfoLoader.onTextEntered applies.
 */
public final class AreaItemClickListener implements View.OnClickListener {
    public final ItemListAdapter adapter;
    public final ItemListAdapter.RowHolder holder;
    public final int kind;

    public AreaItemClickListener(ItemListAdapter adapter, ItemListAdapter.RowHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The item is read on each click, so the listener follows whatever item the holder holds
        // at that moment; a null item means nothing is edited.
        WasteType item = holder.item;
        if (item == null) {
            return;
        }
        switch (kind) {
            case 0: {
                // Zero removes the item, so the range starts at 0.
                NumberPickerDialogFragment dialog = NumberPickerDialogFragment.newInstance(0, 10, item.amount);
                // The callback is built with code 1 and this listener, so it can reach the adapter
                // and holder once a number is picked.
                dialog.listener = new DelegatingCallback(1, this);
                Activity activity = (Activity) adapter.context;
                // The dialog is shown only while AppUtils.isActivityInvalid reports the activity
                // as usable; otherwise the click does nothing.
                if (!AppUtils.isActivityInvalid(activity)) {
                    dialog.show(activity.getFragmentManager(), "numberPicker");
                }
                break;
            }
            default: {
                Bundle bundle = new Bundle();
                // A missing name is passed as an empty string, so the input starts blank rather
                // than with null.
                bundle.putString("value", item.name != null ? item.name : "");
                bundle.putString("hint", "");
                TextInputDialog dialog = new TextInputDialog();
                dialog.setArguments(bundle);
                dialog.listener = new InfoLoader(this);
                BaseActivity activity = (BaseActivity) adapter.context;
                if (!AppUtils.isActivityInvalid(activity)) {
                    dialog.a0(activity.y(), "textInput");
                }
                break;
            }
        }
    }
}
