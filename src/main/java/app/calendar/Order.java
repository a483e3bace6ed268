/*
 * Holds one order as the order screen builds it. The client, title and code are fixed at
 * construction, while the template and the contact form are filled in later and stay null until
 * then. The whole object, both optional parts included, is written to and read from a Parcel.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An order holding the client, title and code plus its template, once loaded, and the contact
 * form's state.
 */
public final class Order implements Parcelable {
    public final LocalizedName client;

    public final String title;

    public final String code;

    /**
     * Mutable and null until set; OrderController writes it when the downloaded description
     * arrives, and getItems reads its entries.
     */
    public OrderTemplate template;
    public OrderForm state;

    public Order(LocalizedName client, String title, String code) {
        this.client = client;
        this.title = title;
        this.code = code;
        this.template = null;
        this.state = null;
    }

    /**
     * Returns null, not an empty list, while no template is linked.
     */
    public List getItems() {
        OrderTemplate info = template;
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
        // writeValue tags each value with its type, so a null template or state is written as null
        // and read back as null.
        parcel.writeValue(template);
        parcel.writeValue(state);
    }

    public Order(Parcel parcel) {
        client = (LocalizedName) parcel.readValue(LocalizedName.class.getClassLoader());
        title = parcel.readString();
        code = parcel.readString();
        template = (OrderTemplate) parcel.readValue(OrderTemplate.class.getClassLoader());
        state = (OrderForm) parcel.readValue(OrderForm.class.getClassLoader());
    }

    /**
     * The argument picks which type the shared creator builds; it must stay paired with this
     * class.
     */
    public static final Creator<Order> CREATOR = new ParcelCreator(0);
}
