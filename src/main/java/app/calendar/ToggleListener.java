/*
 * Copies a switch's checked state to the enabled flag of a row model: kind 0 sets it on a
 * RowViewHolder's entry and any other kind on a SettingsRowHolder's item. The target must match
 * its kind, because each branch casts it without a check.
 */
package app.calendar;

import android.widget.CompoundButton;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener
{

    public final Object target;
    public final int kind;

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        switch (kind) {
            case 0:
                ((RowViewHolder)target).entry.enabled = isChecked;
                break;

            default:
                ((SettingsRowHolder)target).item.enabled = isChecked;
                break;
        }

    }

    //region construction
    public ToggleListener(final int key, final Object value) {
        this.kind = key;
        this.target = value;
    }
    //endregion construction
}
