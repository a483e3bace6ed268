/*
 * Holds one calendar entry with its title, place, coordinates, category and date, and derives a
 * display title from it. getDisplayTitle depends on getLocationName, which prefers the plain
 * location name and falls back to the localized place. Instances compare by category alone, so two
 * entries at different places with the same key and name are equal.
 */
package app.calendar;

import java.util.Date;
import java.util.Objects;

import text.StringUtil;

/**
 * Equality uses only categoryKey and categoryName; id, title, location and date are ignored, and
 * hashCode uses the same two fields.
 */
public final class Category {
    /**
     * Not final, unlike the other fields, so an id can be set after construction.
     */
    public long id;
    public final String title;
    public final String locationName;
    public final Double latitude;
    public final Double longitude;
    public final LocalizedName place;
    public final String categoryKey;
    public final String categoryName;
    public final LocalizedName region;
    public final String note;
    public final Date date;

    public Category(long id, String title, String locationName, Double latitude, Double longitude, LocalizedName place, String categoryKey, String categoryName, LocalizedName region, String note, Date date) {
        this.id = id;
        this.title = title;
        this.locationName = locationName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.place = place;
        this.categoryKey = categoryKey;
        this.categoryName = categoryName;
        this.region = region;
        this.note = note;
        this.date = date;
    }

    /**
     * Builds an entry without an id; id starts at -1.
     */
    public Category(String title, String locationName, Double latitude, Double longitude, LocalizedName place, String categoryKey, String categoryName, LocalizedName region, String note, Date date) {
        this.id = -1;
        this.title = title;
        this.locationName = locationName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.place = place;
        this.categoryKey = categoryKey;
        this.categoryName = categoryName;
        this.region = region;
        this.note = note;
        this.date = date;
    }

    /**
     * Joins title and location with a dash, e.g. title "Restmüll" and location "Nordstadt" give
     * "Restmüll - Nordstadt"; with no location the title is returned as is, possibly null, and an
     * empty title gets no dash.
     */
    public final String getDisplayTitle() {
        String locationName = getLocationName();
        String value = this.title;
        if (locationName != null && !locationName.isEmpty()) {
            if (value != null && !value.isEmpty()) {
                value = value + " - ";
            }
            value = StringUtil.concat(value, locationName);
        }
        return value;
    }

    /**
     * An empty name counts as missing, so a blank locationName still falls back to place; the
     * result is null only when both are missing.
     */
    public final String getLocationName() {
        String name = this.locationName;
        if (name == null || name.isEmpty()) {
            LocalizedName areaDescriptor = this.place;
            if (areaDescriptor != null) {
                return areaDescriptor.getLocalizedName();
            }
            return null;
        }
        return name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Category)) {
            return false;
        }
        Category muellkalender = (Category) obj;
        return DatabaseUpgrader.equalsNullSafe(this.categoryKey, muellkalender.categoryKey) && DatabaseUpgrader.equalsNullSafe(this.categoryName, muellkalender.categoryName);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.categoryKey, this.categoryName);
    }
}
