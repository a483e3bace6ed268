/*
 * Projection for the terminalarm table; an entry's index in the array is the cursor column it is
 * read from.
 */
package app.calendar;

public final class TerminalarmTable {

    /**
     * Column order is fixed; DatabaseAccess.cursorToTerminalarm reads the cursor by these positions.
     */
    public static final String[] COLUMNS = new String[]{"_id", "kalender", "minutesbefore", "daysbefore", "text_de", "text_en",
            "time", "active"};
}
