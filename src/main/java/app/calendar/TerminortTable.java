/*
 * Projection for the terminort table, with thirteen columns; inserting or reordering entries
 * shifts every later cursor index the reader relies on.
 */
package app.calendar;

public final class TerminortTable {

    /**
     * Column order is fixed; DatabaseAccess.cursorToTerminort reads the cursor by these positions.
     */
    public static final String[] COLUMNS = new String[]{"_id", "name", "strasse", "lat", "lon", "ort_kennung", "typ_kennung",
            "typ_bezeichnung_de", "typ_bezeichnung_en", "info_de", "info_en", "uri_termine", "letzte_aktualisierung"};
}
