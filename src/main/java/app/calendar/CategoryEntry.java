/*
 * Mutable record for one waste type. It is built either from parsed data, with a default flag and
 * a parent key but no id yet, or from a database row, with an id but no default flag or parent.
 * The copy constructor lets a caller change a duplicate without touching the original's fields.
 */
package app.calendar;

/**
 * A waste type ("muellart"): its key, German (code) and English (label) name, whether it is
 * selected by default and the key of the type it replaces (parentName). id is the database row, -1
 * until stored.
 */
public final class CategoryEntry {
    public long id;
    public String name;
    public String code;
    public String label;
    public boolean checkedByDefault;
    public String parentName;

    public CategoryEntry(String name, String code, String label, boolean checkedByDefault, String parentName) {
        this.id = -1L;
        this.name = name;
        this.code = code;
        this.label = label;
        this.checkedByDefault = checkedByDefault;
        this.parentName = parentName;
    }

    /**
     * Used when only the id and the names are known: checkedByDefault becomes false and parentName
     * null.
     */
    public CategoryEntry(long id, String name, String code, String label) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.label = label;
        this.checkedByDefault = false;
        this.parentName = null;
    }

    /**
     * Copies every field, id included, so the copy refers to the same row.
     */
    public CategoryEntry(CategoryEntry other) {
        this.id = other.id;
        this.name = other.name;
        this.code = other.code;
        this.label = other.label;
        this.checkedByDefault = other.checkedByDefault;
        this.parentName = other.parentName;
    }

    /**
     * Chooses by the current UI language on every call, like LocalizedName.
     */
    public final String getLocalizedName() {
        return AppUtils.isGermanUi() ? this.code : this.label;
    }

    @Override
    public String toString() {
        String localizedName = getLocalizedName();
        // A missing name for the current language shows as an empty string; for example, an
        // English UI with a null label gives "".
        return localizedName == null ? "" : localizedName;
    }
}
