/*
 * Rebuilds message-side objects from a Parcel. createFromParcel dispatches on kind and either
 * reads the fields itself or passes the Parcel to the type's Parcel constructor. newArray returns
 * a typed array for the same kind. Any kind outside 1 to 8, such as the 9 that InfoText registers,
 * produces an InfoText.
 */
package app.calendar;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Date;

/**
 * Second creator for the message-side Parcelables; kind picks the type and must match on both
 * methods. Each case reads fields in the order the type writes them.
 */
public final class MessageParcelCreator implements Parcelable.Creator {
    public final int kind;

    public MessageParcelCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 1:
                // readValue restores a null that writeValue wrote, so either string may come back
                // null.
                return new LocalizedName((String) parcel.readValue(String.class.getClassLoader()),
                        (String) parcel.readValue(String.class.getClassLoader()));
            case 2:
                return new OutboxMessage(parcel);
            case 3:
                // Reads a long, then a Date, then a Uri; the last two may each be null.
                return new TimedUri(parcel.readLong(), (Date) parcel.readValue(Date.class.getClassLoader()),
                        (Uri) parcel.readValue(Uri.class.getClassLoader()));
            case 4:
                return new DisposalItem(parcel);
            case 5:
                return new OrderInfo(parcel);
            case 6:
                return new ParcelableItem(parcel);
            case 7:
                return new ErrorMessage(parcel);
            case 8:
                return new ReportItem(parcel);
            default:
                InfoText info = new InfoText();
                // CHAR_SEQUENCE_CREATOR restores the text with its spans, matching
                // TextUtils.writeToParcel on the writing side.
                info.localizedText = (Spanned) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
                info.text = (Spanned) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
                return info;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Must list the same kinds as createFromParcel, so that an array of kind k holds what kind
        // k creates.
        switch (kind) {
            case 1:
                return new LocalizedName[i];
            case 2:
                return new OutboxMessage[i];
            case 3:
                return new TimedUri[i];
            case 4:
                return new DisposalItem[i];
            case 5:
                return new OrderInfo[i];
            case 6:
                return new ParcelableItem[i];
            case 7:
                return new ErrorMessage[i];
            case 8:
                return new ReportItem[i];
            default:
                return new InfoText[i];
        }
    }
}
