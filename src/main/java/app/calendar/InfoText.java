/*
 * Carries one HTML text in two languages and hands out the version that matches the UI language.
 * It travels between components as a Parcelable, and its two write calls must stay in the order
 * the shared creator reads them.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Bilingual HTML text: localizedText is the German, text the English version.
 */
public final class InfoText implements Parcelable {
    public Spanned localizedText;
    public Spanned text;

    /**
     * Chooses by the current UI language on every call; either version may be null.
     */
    public final Spanned getDisplayText() {
        return AppUtils.isGermanUi() ? this.localizedText : this.text;
    }

    @Override
    public final String toString() {
        Spanned displayText = getDisplayText();
        // There is no fallback: if the version for the current language is null, the result is the
        // empty string even when the other version is set.
        return displayText == null ? "" : displayText.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * German then English, spans kept; MessageParcelCreator kind 9 reads them in this order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        TextUtils.writeToParcel(this.localizedText, parcel, i);
        TextUtils.writeToParcel(this.text, parcel, i);
    }

    public static final Parcelable.Creator<InfoText> CREATOR = new MessageParcelCreator(9);

    public InfoText() {
    }
}
