package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable pickup description holding the client, title and code plus optional linked schedule
 * and order state.
 */
public final class PickupInfo implements Parcelable {
    public final LocalizedName client;

    public final String title;

    public final String code;

    public ScheduleInfo2 parentFragment;
    public OrderForm state;

    public PickupInfo(LocalizedName client, String title, String code) {
        this.client = client;
        this.title = title;
        this.code = code;
        this.parentFragment = null;
        this.state = null;
    }

    /**
     * Returns null, not an empty list, while no schedule is linked.
     */
    public List getItems() {
        ScheduleInfo2 info = parentFragment;
        List list = info != null ? (List) info.entries : null;
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor below exactly, because values are read back by
     * position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(client);
        parcel.writeString(title);
        parcel.writeString(code);
        parcel.writeValue(parentFragment);
        parcel.writeValue(state);
    }

    public PickupInfo(Parcel parcel) {
        client = (LocalizedName) parcel.readValue(LocalizedName.class.getClassLoader());
        title = parcel.readString();
        code = parcel.readString();
        parentFragment = (ScheduleInfo2) parcel.readValue(ScheduleInfo2.class.getClassLoader());
        state = (OrderForm) parcel.readValue(OrderForm.class.getClassLoader());
    }

    /**
     * The argument picks which type the shared creator builds; it must stay paired with this
     * class.
     */
    public static final Creator<PickupInfo> CREATOR = new ParcelCreator(0);
}
