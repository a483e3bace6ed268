/*
 * Immutable pair of a localized name and an info text, both assigned once in the constructor.
 */
package app.calendar;

/**
 * One entry of the waste A-Z: its name and its description.
 */
public final class AreaInfo {
    public final LocalizedName area;
    public final InfoText info;

    public AreaInfo(LocalizedName area, InfoText info) {
        this.area = area;
        this.info = info;
    }
}
