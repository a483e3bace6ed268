/*
 * Report item built from a localized name and a string value, adding nothing of its own.
 */
package app.calendar;

public final class SimpleInfoEntry extends ReportItem
{
    public SimpleInfoEntry(LocalizedName name, String value)
    {
        super(name, value);
    }
}
