/*
 * Pairs a German name with a fallback name and returns whichever one matches the UI language, as
 * reported by AppUtils.isGermanUi. Equality and hashing use both names. The object can be sent
 * through a Parcel, with both fields written in a fixed order.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class LocalizedName implements Parcelable {
    public String germanName;
    public String fallbackName;

    public LocalizedName(String germanName, String fallbackName) {
        this.germanName = germanName;
        this.fallbackName = fallbackName;
    }

    /**
     * The choice is made at each call, so a language change is picked up without rebuilding the
     * object; the result may be null.
     */
    public final String getLocalizedName() {
        return AppUtils.isGermanUi() ? this.germanName : this.fallbackName;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LocalizedName)) {
            return false;
        }
        LocalizedName localizedName = (LocalizedName) obj;
        return DatabaseUpgrader.equalsNullSafe(this.germanName, localizedName.germanName) && DatabaseUpgrader.equalsNullSafe(this.fallbackName, localizedName.fallbackName);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.germanName, this.fallbackName);
    }

    @Override
    public final String toString() {
        String localizedName = getLocalizedName();
        // A null chosen name becomes an empty string, so list rows that call toString never show
        // "null".
        return localizedName == null ? "" : localizedName;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Written with writeValue, which accepts null; CREATOR must read germanName and then
        // fallbackName, in this order.
        parcel.writeValue(this.germanName);
        parcel.writeValue(this.fallbackName);
    }

    public static final Parcelable.Creator<LocalizedName> CREATOR = new MessageParcelCreator(1);

    public LocalizedName() {
    }
}
