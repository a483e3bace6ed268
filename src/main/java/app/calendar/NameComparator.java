/*
 * Orders AreaInfo entries by the area's German or fallback name, as chosen by useGerman. It uses
 * the given Collator or, if none is given, case-insensitive String comparison.
 */
package app.calendar;

import java.text.Collator;
import java.util.Comparator;

public final class NameComparator implements Comparator {
    public final Collator collator;
    public final boolean useGerman;

    public NameComparator(Collator collator, boolean useGerman) {
        this.collator = collator;
        this.useGerman = useGerman;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        AreaInfo areaInfo = (AreaInfo) obj;
        AreaInfo areaInfo2 = (AreaInfo) obj2;
        // Both paths dereference the names, so a null area or name throws NullPointerException;
        // showItems drops such entries before it sorts.
        Collator collator = this.collator;
        if (collator != null) {
            return this.useGerman ? collator.compare(areaInfo.area.germanName, areaInfo2.area.germanName) : collator.compare(areaInfo.area.fallbackName, areaInfo2.area.fallbackName);
        }
        boolean z = this.useGerman;
        return z ? areaInfo.area.germanName.compareToIgnoreCase(areaInfo2.area.germanName) : areaInfo.area.fallbackName.compareToIgnoreCase(areaInfo2.area.fallbackName);
    }
}
