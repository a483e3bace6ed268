/*
 * Rebuilds app objects from a Parcel and allocates typed arrays for them, with kind choosing the
 * type: kinds 0 to 28 each have a case, and any other value builds a WasteType. createFromParcel
 * and newArray use the same numbering, so each instance stays bound to one type. Some kinds hand
 * the whole parcel to the type's own Parcel constructor, while the rest read fields here in a
 * fixed order that has to match the order the writer used. Most of these cases catch failures, log
 * them and return the object with its fields reset. Kinds 4 to 6 catch any Exception; the others
 * catch only ClassCastException.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;

public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction; it decides both which type createFromParcel builds and which array
     * type newArray returns.
     */
    public final int kind;

    public ParcelCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch(kind) {
            case 0:
                // Kind 0 leaves all reading to Order's Parcel constructor, which sets the field
                // order for that type.
                return new Order(parcel);
            case 1:
                // Eight strings in this exact sequence; readString carries no field names, so a
                // writer with another order would silently shift values into the wrong fields.
                OrderForm order = new OrderForm();
                order.name = parcel.readString();
                order.mail = parcel.readString();
                order.phone = parcel.readString();
                order.street = parcel.readString();
                order.postal_code = parcel.readString();
                order.city = parcel.readString();
                order.comment = parcel.readString();
                order.company = parcel.readString();
                return order;
            case 2:
                OrderItem item = new OrderItem();
                // product is a tagged value read with readValue, and the three ints after it are
                // raw ints, so the writer must use writeValue for product and writeInt for the
                // amounts.
                item.product = (LocalizedName)parcel.readValue(LocalizedName.class.getClassLoader());
                item.note = parcel.readString();
                item.amount = parcel.readInt();
                item.minAmount = parcel.readInt();
                item.maxAmount = parcel.readInt();
                return item;
            case 3:
                return new OrderTemplate(parcel);
            case 4:
                FormDefinition form = new FormDefinition();
                try {
                    form.title = parcel.readString();
                    // One byte says whether a list was written: 1 means a list follows, and any
                    // other value, such as 0 or 2, leaves fields null and reads no list.
                    boolean hasFields = (parcel.readByte() == 1);
                    if (hasFields) {
                        form.fields = new ArrayList();
                        parcel.readList(form.fields, LocalizedText.class.getClassLoader());
                    } else {
                        form.fields = null;
                    }
                }catch(Exception ex) {
                    Log.e("Formular", "Create from parcel failed", ex);
                    form.title = null;
                    form.fields = null;
                    return form;
                }
                return form;
            case 5:
                StreetNameList lst = new StreetNameList();
                try {
                    // Same presence-byte scheme as kind 4, without a title ahead of it.
                    boolean hasItems = (parcel.readByte() == 1);
                    if (hasItems) {
                        lst.items = new ArrayList();
                        parcel.readList(lst.items, LocalizedText.class.getClassLoader());
                    } else {
                        lst.items = null;
                    }
                }catch(Exception ex) {
                    Log.e("Formulare", "Create from parcel failed", ex);
                    lst.items = null;
                    return lst;
                }
                return lst;
            case 6:
                LocalizedText text = new LocalizedText();
                // Two raw strings, then two tagged LocalizedName values; a failure clears all
                // four, including any already read.
                try {
                    text.title = parcel.readString();
                    text.description = parcel.readString();
                    text.germanText = (LocalizedName)parcel.readValue(LocalizedName.class.getClassLoader());
                    text.englishText = (LocalizedName)parcel.readValue(LocalizedName.class.getClassLoader());
                }catch(Exception ex) {
                    Log.e("FormField", "Create from parcel failed", ex);
                    text.title = null;
                    text.description = null;
                    text.germanText = null;
                    text.englishText = null;
                    return text;
                }
                return text;
            case 7:
                // Kinds 7 and 8 delegate entirely to the types' Parcel constructors.
                return new GeoUriSpan(parcel);
            case 8:
                return new InternalLinkSpan(parcel);
            case 9:
                Place place = new Place();
                try {
                    // A cast failure on any of the three tagged values clears all three, even
                    // those read successfully before it.
                    place.location = (LatLng)parcel.readValue(LatLng.class.getClassLoader());
                    place.street = (LocalizedName)parcel.readValue(LocalizedName.class.getClassLoader());
                    place.city = (LocalizedName)parcel.readValue(LocalizedName.class.getClassLoader());
                }catch(ClassCastException ex) {
                    Log.e(Place.class.getName(),"read from parcel failed", ex);
                    place.location = null;
                    place.street = null;
                    place.city = null;
                    return place;
                }
                return place;
            case 10:
                AddressEntry adr = new AddressEntry();
                // Name and address strings are interleaved in this order, and the writer must emit
                // them in the same sequence.
                adr.street = parcel.readString();
                adr.firstName = parcel.readString();
                adr.zip = parcel.readString();
                adr.city = parcel.readString();
                adr.lastName = parcel.readString();
                adr.phone = parcel.readString();
                adr.email = parcel.readString();
                return adr;
            case 11:
                return new Report(parcel);
            case 12:
                return new ReportTemplate(parcel);
            case 13:
                return new StreetParcel(parcel);
            case 14:
                // Ten raw strings in a fixed order; there is no catch, so a short parcel is
                // handled only by readString itself.
                RegistrationContact adr2 = new RegistrationContact();
                adr2.street = parcel.readString();
                adr2.houseNumber = parcel.readString();
                adr2.postalCode = parcel.readString();
                adr2.city = parcel.readString();
                adr2.firstName = parcel.readString();
                adr2.lastName = parcel.readString();
                adr2.note = parcel.readString();
                adr2.phone = parcel.readString();
                adr2.email = parcel.readString();
                adr2.mobile = parcel.readString();
                return adr2;
            case 15:
                return new CollectionEntry(parcel);
            case 16:
                // The constructor consumes its part of the parcel first, and uri is read from
                // where it stopped, so the writer must place uri after that part.
                UriScheduleItem uriItem = new UriScheduleItem(parcel);
                try {
                    uriItem.uri = parcel.readString();
                }catch(ClassCastException ex) {
                    Log.e(UriScheduleItem.class.getName(),"read from parcel failed", ex);
                    uriItem.uri = null;
                    return uriItem;
                }
                return uriItem;
            case 17:
                return new BaseState(parcel);
            case 18:
                // As with kind 16, target follows the fields the constructor has already read.
                HtmlInfoEntry entry = new HtmlInfoEntry(parcel);
                try {
                    entry.target = (LocalizedName)parcel.readValue(LocalizedName.class.getClassLoader());
                }catch(ClassCastException ex) {
                    Log.e(HtmlInfoEntry.class.getName(),"read from parcel failed", ex);
                    entry.target = null;
                    return entry;
                }
                return entry;
            case 19:
                // payload is read after the constructor's fields and is cleared alone if its cast
                // fails.
                ParcelableState state = new ParcelableState(parcel);
                try {
                    state.payload = (LocalizedName)parcel.readValue (LocalizedName.class.getClassLoader());
                }catch(ClassCastException ex) {
                    Log.e(ParcelableState.class.getName(),"read from parcel failed", ex);
                    state.payload = null;
                    return state;
                }
                return state;
            case 20:
                PlaceInfo adrs = new PlaceInfo();
                try {
                    // The coordinates come as two raw doubles ahead of the tagged values; on
                    // failure they reset to 0.0 and the rest to null.
                    adrs.latitude  = parcel.readDouble();
                    adrs.longitude = parcel.readDouble();
                    adrs.address  = (String)parcel.readValue(String.class.getClassLoader());
                    adrs.postcode = (String)parcel.readValue(String.class.getClassLoader());
                    adrs.description = (LocalizedName)parcel.readValue(LocalizedName.class.getClassLoader());
                }catch(ClassCastException ex) {
                    Log.e(PlaceInfo.class.getName(),"read from parcel failed", ex);
                    adrs.latitude = 0.0d;
                    adrs.longitude = 0.0d;
                    adrs.address = null;
                    adrs.postcode = null;
                    adrs.description = null;
                    return adrs;
                }
                return adrs;
            case 21:
                ScheduleInfo schedule = new ScheduleInfo();
                try {
                    // List elements use the PlaceInfo class loader, and notice follows the list as
                    // a tagged InfoText.
                    boolean hasEntries = (parcel.readByte() == 1);
                    if (hasEntries) {
                        schedule.entries = new ArrayList();
                        parcel.readList(schedule.entries, PlaceInfo.class.getClassLoader());
                    } else {
                        schedule.entries = null;
                    }
                    schedule.notice = (InfoText)parcel.readValue(InfoText.class.getClassLoader());
                }catch(ClassCastException ex) {
                    Log.e(ScheduleInfo.class.getName(),"read from parcel failed", ex);
                    schedule.entries = null;
                    schedule.notice = null;
                    return schedule;
                }
                return schedule;
            case 22:
                // Reads after the constructor: name, an optional PlaceInfo list, the lastUpdated
                // date and info, in that order.
                LocationGroup b = new LocationGroup(parcel);
                try {
                    b.name = parcel.readString();
                    boolean hasLocations = (parcel.readByte() == 1);
                    if (hasLocations) {
                        b.locations = new ArrayList();
                        parcel.readList(b.locations, PlaceInfo.class.getClassLoader());
                    } else {
                        b.locations = null;
                    }
                    b.lastUpdated = (Date)parcel.readValue(Date.class.getClassLoader());
                    b.info = (InfoText)parcel.readValue(InfoText.class.getClassLoader());
                }catch(ClassCastException ex) {
                    // lastUpdated is not reset here, so it keeps whatever was read before the
                    // failure.
                    Log.e(LocationGroup.class.getName(),"read from parcel failed", ex);
                    b.name = null;
                    b.locations = null;
                    b.info = null;
                    return b;
                }
                return b;
            case 23:
                ScheduleEntry scheduleEntry = new ScheduleEntry();
                try {
                    // id is a raw long and comes first; a parcel that starts with a tagged value
                    // instead shifts every later read.
                    scheduleEntry.id = parcel.readLong();
                    scheduleEntry.validFrom = (Date)parcel.readValue(Date.class.getClassLoader());
                    scheduleEntry.validUntil = (Date)parcel.readValue(Date.class.getClassLoader());
                    scheduleEntry.title = (String)parcel.readValue(String.class.getClassLoader());
                    scheduleEntry.note = (String)parcel.readValue(String.class.getClassLoader());
                    // Each coordinate has its own presence byte, so latitude and longitude are
                    // nullable boxed values. For example, the bytes 1, 52.5, 0 give latitude 52.5
                    // and longitude null, and the next read is category.
                    boolean hasLatitude = (parcel.readByte() == 1);
                    if(hasLatitude) {
                        scheduleEntry.latitude = parcel.readDouble();
                    }else{
                        scheduleEntry.latitude = null;
                    }
                    boolean hasLongitude = (parcel.readByte() == 1);
                    if(hasLongitude) {
                        scheduleEntry.longitude = parcel.readDouble();
                    }else{
                        scheduleEntry.longitude = null;
                    }
                    scheduleEntry.category = (LocalizedName)parcel.readValue(LocalizedName.class.getClassLoader());
                    scheduleEntry.district = (String)parcel.readValue(String.class.getClassLoader());
                }catch(ClassCastException ex) {
                    Log.e(ScheduleEntry.class.getName(),"read from parcel failed", ex);
                    // On failure id is set to -1 rather than 0, and every other field is set to
                    // null.
                    scheduleEntry.id = -1L;
                    scheduleEntry.validFrom = null;
                    scheduleEntry.validUntil = null;
                    scheduleEntry.title = null;
                    scheduleEntry.note = null;
                    scheduleEntry.latitude = null;
                    scheduleEntry.longitude = null;
                    scheduleEntry.category = null;
                    scheduleEntry.district = null;
                    return scheduleEntry;
                }
                return scheduleEntry;
            case 24:
                PickupList pl = new PickupList();
                try {
                    boolean hasItems2 = (parcel.readByte() == 1);
                    if (hasItems2) {
                        pl.items = new ArrayList();
                        // Elements are read with the SavedState class loader, matching kind 25.
                        parcel.readList(pl.items, SavedState.class.getClassLoader());
                    } else {
                        pl.items = null;
                    }
                }catch(ClassCastException ex) {
                    Log.e(PickupList.class.getName(),"read from parcel failed", ex);
                    pl.items = null;
                    return pl;
                }
                return pl;
            case 25:
                SavedState savedState = new SavedState();
                try {
                    // All four fields are boxed and read as tagged values, so a null written with
                    // writeValue comes back null.
                    savedState.sortKey = (Integer) parcel.readValue(Integer.class.getClassLoader());
                    savedState.position = (Integer) parcel.readValue(Integer.class.getClassLoader());
                    savedState.localizedName = (LocalizedName) parcel.readValue(LocalizedName.class.getClassLoader());
                    savedState.enabled = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
                }catch(ClassCastException ex) {
                    Log.e(SavedState.class.getName(),"read from parcel failed", ex);
                    savedState.sortKey = null;
                    savedState.position = null;
                    savedState.localizedName = null;
                    savedState.enabled = null;
                    return savedState;
                }
                return savedState;
            case 26:
                EventInfo event = new EventInfo();
                try {
                    // Eight values follow in this order, with an optional PlaceInfo list between
                    // endName and note, and settings read as a nested PickupList value.
                    event.category = (String)parcel.readValue(String.class.getClassLoader());
                    event.name = (LocalizedName)parcel.readValue(LocalizedName.class.getClassLoader());
                    event.endName = (LocalizedName)parcel.readValue(LocalizedName.class.getClassLoader());

                    boolean hasDates = (parcel.readByte() == 1);
                    if (hasDates) {
                        event.entries = new ArrayList();
                        parcel.readList(event.entries, PlaceInfo.class.getClassLoader());
                    } else {
                        event.entries = null;
                    }
                    event.note = (String)parcel.readValue(String.class.getClassLoader());
                    event.info = (InfoText)parcel.readValue(InfoText.class.getClassLoader());
                    event.settings = (PickupList)parcel.readValue(PickupList.class.getClassLoader());
                    event.query = (String)parcel.readValue(String.class.getClassLoader());
                }catch(ClassCastException ex) {
                    Log.e(EventInfo.class.getName(),"read from parcel failed", ex);
                    event.category = null;
                    event.name = null;
                    event.endName = null;
                    event.entries = null;
                    event.note = null;
                    event.info = null;
                    event.settings = null;
                    event.query = null;
                    return event;
                }
                return event;
            case 27:
                // After the constructor come name, an optional ScheduleEntry list, datum and
                // kalender; a failure clears name, termine and kalender but leaves datum as read.
                Standort std = new Standort(parcel);
                try {
                    std.name = (String)parcel.readString();
                    boolean hasTermins = (parcel.readByte() == 1);
                    if (hasTermins) {
                        std.termine = new ArrayList();
                        parcel.readList(std.termine, ScheduleEntry.class.getClassLoader());
                    } else {
                        std.termine = null;
                    }
                    std.datum = (Date)parcel.readValue(Date.class.getClassLoader());
                    std.kalender = (InfoText)parcel.readValue(InfoText.class.getClassLoader());
                }catch(ClassCastException ex) {
                    Log.e(Standort.class.getName(),"read from parcel failed", ex);
                    std.name = null;
                    std.termine = null;
                    std.kalender = null;
                    return std;
                }
                return std;
            case 28:
                // label and route follow the constructor's fields, and both are cleared if route
                // fails its cast.
                RouteEntry routeEntry = new RouteEntry(parcel);
                try {
                    routeEntry.label = (String)parcel.readString();
                    routeEntry.route = (InfoText)parcel.readValue(InfoText.class.getClassLoader());
                }catch(ClassCastException ex) {
                    Log.e(RouteEntry.class.getName(),"read from parcel failed", ex);
                    routeEntry.label = null;
                    routeEntry.route = null;
                    return routeEntry;
                }
                return routeEntry;
            default:
                // Any kind outside 0 to 28, including a negative one, gives a WasteType from one
                // string and one int, matching the default in newArray.
                WasteType data = new WasteType();
                data.name = parcel.readString();
                data.amount = parcel.readInt();
                return data;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch(kind) {
            case 0:
                return new Order[i];
            case 1:
                return new OrderForm[i];
            case 2:
                return new OrderItem[i];
            case 3:
                return new OrderTemplate[i];
            case 4:
                return new FormDefinition[i];
            case 5:
                return new StreetNameList[i];
            case 6:
                return new LocalizedText[i];
            case 7:
                return new GeoUriSpan[i];
            case 8:
                return new InternalLinkSpan[i];
            case 9:
                return new Place[i];
            case 10:
                return new AddressEntry[i];
            case 11:
                return new Report[i];
            case 12:
                return new ReportTemplate[i];
            case 13:
                return new StreetParcel[i];
            case 14:
                return new RegistrationContact[i];
            case 15:
                return new CollectionEntry[i];
            case 16:
                return new UriScheduleItem[i];
            case 17:
                return new BaseState[i];
            case 18:
                return new HtmlInfoEntry[i];
            case 19:
                return new ParcelableState[i];
            case 20:
                return new PlaceInfo[i];
            case 21:
                return new ScheduleInfo[i];
            case 22:
                return new LocationGroup[i];
            case 23:
                return new ScheduleEntry[i];
            case 24:
                return new PickupList[i];
            case 25:
                return new SavedState[i];
            case 26:
                return new EventInfo[i];
            case 27:
                return new Standort[i];
            case 28:
                return new RouteEntry[i];
            default:
                return new WasteType[i];
        }
    }
}
