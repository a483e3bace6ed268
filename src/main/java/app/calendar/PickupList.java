/*
 * Wraps a list of reminder presets and can filter it to those flagged enabled. It parcels the list
 * behind a presence byte so null and empty stay distinct.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The reminder presets of an appointment category.
 */
public final class PickupList implements Parcelable {
    public List<SavedState> items;

    /**
     * The presets marked as standard; a null flag counts as not enabled.
     */
    public final List<SavedState> getEnabledItems() {
        if (this.items == null) {
            return null;
        }
        // A fresh list is returned, so changes to it do not touch items; null entries in items are
        // skipped.
        ArrayList<SavedState> enabled = new ArrayList<>();
        for (SavedState item : this.items) {
            if (item != null && item.enabled != null && item.enabled) {
                enabled.add(item);
            }
        }
        return enabled;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * ParcelCreator kind 24 reads this; a leading byte of 1 marks the list.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        if (this.items == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeList(this.items);
        }
    }

    /**
     * Kind 24 pairs this class with its reader in ParcelCreator.
     */
    public static final Parcelable.Creator<PickupList> CREATOR = new ParcelCreator(24);

    public PickupList() {
    }
}
