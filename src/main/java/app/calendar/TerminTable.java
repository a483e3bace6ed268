/*
 * Projection for queries on the termin table; an entry's index in the array is its cursor column
 * index.
 */
package app.calendar;

public final class TerminTable {

    /**
     * Column order is fixed; DatabaseAccess.cursorToTermin reads the cursor by these positions.
     */
    public static final String[] COLUMNS = new String[]{"_id", "kalender", "beginn", "ende", "ort", "strasse", "lat", "lon",
            "ort_kennung", "info_de", "info_en"};
}
