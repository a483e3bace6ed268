/*
 * Holds the downloaded description of an order form: its calendar info, title, type and fallback
 * type, the list of order items, an enabled flag and a note. All fields are final and set once,
 * either directly or by reading a Parcel. A marker byte keeps the list's null-versus-present state
 * across parceling.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class OrderTemplate implements Parcelable
{
	/**
	 * Kind 3 is the shared creator's number for this class.
	 */
	public static final Creator<OrderTemplate> CREATOR = new ParcelCreator(3);	

	public OrderTemplate(InfoText calendar, 
							String title,
							LocalizedName type,
							ArrayList<OrderItem> entries,
							boolean enabled,
							String note,
							LocalizedName fallbackType) {
		this.calendar = calendar;		
		this.title = title;
		this.type = type;
		// The caller's list is stored as given, not copied, so later changes to it show through
		// entries.
		this.entries = entries;
		this.enabled = enabled;
		this.note = note;
		this.fallbackType = fallbackType;
	}

	public final InfoText calendar;
	
	public final String title;
	
	public final LocalizedName type;
	
	public final List<OrderItem> entries;
	
	public final boolean enabled;
	
	public final String note;
	
	public final LocalizedName fallbackType;	
		
	/**
	 * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
	 * mirrored in the other or later fields read garbage.
	 */
	public OrderTemplate(Parcel in)
	{
		calendar = (InfoText)in.readValue(InfoText.class.getClassLoader());
		title = in.readString();
		type = (LocalizedName)in.readValue(LocalizedName.class.getClassLoader());
		// A marker byte distinguishes a null entries list (0) from a present one (1), so null
		// survives the round trip instead of becoming an empty list.
		boolean hasListEntries = (in.readByte() == 1);
		if (hasListEntries)
		{
			entries = new ArrayList<OrderItem>();
			// readList appends into the fresh list and loads each item with OrderItem's class
			// loader.
			in.readList(entries, OrderItem.class.getClassLoader());			
		}
		else
		{
			entries = null;
		}
		// Any nonzero byte counts as true; writeToParcel only ever writes 0 or 1.
		enabled = (in.readByte() != 0);
		note = in.readString();
		fallbackType = (LocalizedName)in.readValue(LocalizedName.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {		
		// writeValue keeps type tags, so calendar and both names may be null.
		out.writeValue(calendar);
		out.writeString(title);
		out.writeValue(type);
		// Writes the presence byte before the list so the reading constructor knows whether a list
		// follows.
		if (entries == null)
		{
			out.writeByte((byte)0);
		}
		else
		{
			out.writeByte((byte)1);
			out.writeList(entries);
		}
		out.writeByte((byte)(enabled ? 1 : 0));
		out.writeString(note);
		out.writeValue(fallbackType);
	}
}
