/*
 * Represents one appointment with its waste type, place, label, note, date, optional dismissal
 * time, optional alarm list and an active flag. Instances come either from the field constructors,
 * which leave active false, or from a Parcel. writeToParcel and the reading constructor mirror
 * each other field by field. isUpcoming decides from the date, the dismissal and the current time
 * whether the appointment still counts as coming.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Parcelable appointment; the read constructor must read fields in exactly the order writeToParcel
 * writes them.
 */
public final class OutboxMessage implements Parcelable {
    /**
     * Created through MessageParcelCreator with kind 2, not through ParcelCreator as the other
     * parcelable models here are.
     */
    public static final Creator<OutboxMessage> CREATOR = new MessageParcelCreator(2);

    public final LocalizedName wasteType;
    public final String location;
    public final String label;
    public long id;
    public final String note;
    public Date date;
    public Date dismissedAt;
    public List alarms;
    public boolean active;

    /**
     * Reads strings with readString, matching the writer's writeString; the two encodings must
     * stay in step for unparceling to work.
     */
    public OutboxMessage(Parcel parcel) {
        // id comes first because writeToParcel writes it first, with writeLong.
        id = parcel.readLong();
        wasteType = (LocalizedName) parcel.readValue(LocalizedName.class.getClassLoader());
        location = parcel.readString();
        label = parcel.readString();
        note = parcel.readString();
        // Dates pass through writeValue and readValue, which also carry a null date.
        date = (Date) parcel.readValue(Date.class.getClassLoader());
        dismissedAt = (Date) parcel.readValue(Date.class.getClassLoader());
        // Presence byte: 1 means an alarm list follows, anything else leaves alarms null, keeping
        // null distinct from empty.
        byte flag = parcel.readByte();
        alarms = null;
        if (flag == 1) {
            alarms = new ArrayList();
            parcel.readList(alarms, TimedUri.class.getClassLoader());
        }
        active = parcel.readByte() != 0;
    }

    /**
     * Counts as upcoming until ten days after its date unless dismissed; a missing date is never
     * upcoming.
     */
    public boolean isUpcoming() {
        if (dismissedAt != null) {
            return false;
        } else {
            boolean result = false;
            if (date != null) {
                // The days are added in the default time zone that Calendar.getInstance uses.
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // Example: a date of the 1st stays upcoming until the 11th at the same time of
                // day.
                cal.add(Calendar.DAY_OF_YEAR, 10);
                // The comparison is strict, so at exactly ten days after the date the appointment
                // is no longer upcoming.
                result = (new Date()).before(cal.getTime());
            }
            return result;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Takes an explicit id and dismissal time; alarms start null and active starts false, to be
     * set afterwards.
     */
    public OutboxMessage(long id, LocalizedName wasteType, String location, String label, String note, Date date, Date dismissedAt) {
        this.id = id;
        this.wasteType = wasteType;
        this.location = location;
        this.label = label;
        this.note = note;
        this.date = date;
        this.dismissedAt = dismissedAt;
        this.alarms = null;
        active = false;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeValue(wasteType);
        parcel.writeString(location);
        parcel.writeString(label);
        parcel.writeString(note);
        parcel.writeValue(date);
        parcel.writeValue(dismissedAt);
        // A null list writes only the 0 byte, while an empty list writes 1 followed by a
        // zero-length list, so the two stay apart.
        if (alarms == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeList(alarms);
        }
        // Written last; the read side also reads it last, after the optional list.
        byte flag = active ? (byte) 1 : (byte) 0;
        parcel.writeByte(flag);
    }

    /**
     * id -1 marks a record not yet stored; the repository inserts records with a negative id.
     */
    public OutboxMessage(LocalizedName wasteType, String location, String label, String note, Date date, ArrayList alarms) {
        id = -1L;
        this.wasteType = wasteType;
        this.location = location;
        this.label = label;
        this.note = note;
        this.date = date;
        this.dismissedAt = null;
        // The list is kept as given, not copied.
        this.alarms = alarms;
        active = false;
    }
}
