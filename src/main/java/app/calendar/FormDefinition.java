/*
 * Describes a form as a title and a list of LocalizedText field specs, and can be parcelled. The
 * caller supplies a TreeMap from each field's title to the id of the view created for it. With
 * that map, validate finds the first required empty text field and setFieldHints fills hint text
 * into matching fields.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import e.BaseActivity;

import java.util.List;
import java.util.TreeMap;

public final class FormDefinition implements Parcelable {
    /**
     * The 4 is passed straight to ParcelCreator, which builds FormDefinition objects from a
     * parcel.
     */
    public static final Parcelable.Creator<FormDefinition> CREATOR = new ParcelCreator(4);
    public List fields;
    public String title;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Returns true when there is nothing to check: a null view, activity or field list. Otherwise
     * it stops at the first field that is empty and required, one whose englishText name is
     * non-empty and whose description is "edittext" in any case. It shows that name as a short
     * toast, focuses the field and returns false.
     */
    public final boolean validate(BaseActivity activity, View view, TreeMap treeMap) {
        if (view == null || activity == null || this.fields == null) {
            return true;
        }
        for (int i = 0; i < this.fields.size(); i++) {
            LocalizedText localizedText = (LocalizedText) this.fields.get(i);
            if (localizedText != null) {
                LocalizedName localizedName = localizedText.englishText;
                if (localizedName != null && localizedName.getLocalizedName() != null && localizedName.getLocalizedName().length() > 0) {
                    String str = localizedText.description;
                    if (str != null && str.compareToIgnoreCase("edittext") == 0) {
                        // Fields with no entry in the map are skipped, as are ids that
                        // findViewById cannot resolve.
                        Integer num = (Integer) treeMap.get(localizedText.title);
                        if (num != null) {
                            try {
                                EditText editText = (EditText) view.findViewById(num.intValue());
                                if (editText != null && editText.getText().toString().isEmpty()) {
                                    Toast.makeText(activity, localizedName.getLocalizedName(), 0).show();
                                    editText.requestFocus();
                                    return false;
                                }
                            } catch (Exception e) {
                                Log.e(FormDefinition.class.getName(), "findViewById failed", e);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    public final String toString() {
        String str = this.title;
        // Never returns null; a missing title gives "".
        return str == null ? "" : str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        if (this.fields == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeList(this.fields);
        }
    }

    /**
     * Sets each matching field's hint from its germanText. The description may be "edittext",
     * "fotoauswahl" or "fotoaufnahme", in any case, and all three are looked up as EditText.
     */
    public final void setFieldHints(View view, TreeMap treeMap) {
        if (this.fields == null) {
            return;
        }
        for (int i = 0; i < this.fields.size(); i++) {
            LocalizedText localizedText = (LocalizedText) this.fields.get(i);
            if (localizedText != null) {
                String str = localizedText.description;
                if (str != null && (str.compareToIgnoreCase("edittext") == 0 || str.compareToIgnoreCase("fotoauswahl") == 0 || str.compareToIgnoreCase("fotoaufnahme") == 0)) {
                    Integer num = (Integer) treeMap.get(localizedText.title);
                    if (num != null) {
                        try {
                            EditText editText = (EditText) view.findViewById(num.intValue());
                            if (editText != null) {
                                editText.setHint(localizedText.germanText.getLocalizedName());
                            }
                        } catch (Exception e) {
                            Log.e(FormDefinition.class.getName(), "findViewById failed", e);
                        }
                    }
                }
            }
        }
    }
}
