/*
 * Orders objects in one of two modes fixed at construction. Kinds 0 and 1 both sort DateEntry
 * values by their first Date in descending order, while every other kind orders byte arrays,
 * shorter arrays first and equal lengths by the first differing signed byte.
 */
package app.calendar;

import util.pool.DateEntry;

import java.util.Comparator;
import java.util.Date;

public final class DateOrBytesComparator implements Comparator {
  /**
   * 0 and 1 select date order; any other value selects byte-array order.
   */
  public final int kind;

  public DateOrBytesComparator(int kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object lhs, Object rhs) {
    switch (kind) {
      case 0:
        {
          final DateEntry dateEntryEntry = (DateEntry) lhs;
          final DateEntry dateEntryEntry2 = (DateEntry) rhs;
          // Compares rhs to lhs, so later dates sort first.
          return ((Date) dateEntryEntry2.first).compareTo((Date) dateEntryEntry.first);
        }
      case 1:
        {
          final DateEntry dateEntryEntry3 = (DateEntry) lhs;
          final DateEntry dateEntryEntry4 = (DateEntry) rhs;
          return ((Date) dateEntryEntry4.first).compareTo((Date) dateEntryEntry3.first);
        }
      default:
        {
          final byte[] array = (byte[]) lhs;
          final byte[] array2 = (byte[]) rhs;
          // Length decides first: {9} against {0, 0} gives 1 - 2 = -1.
          if (array.length == array2.length) {
            for (int i = 0; i < array.length; ++i) {
              final byte b = array[i];
              final byte b2 = array2[i];
              if (b != b2) {
                // Bytes are signed: 127 against (byte) 0x80 gives 127 - (-128) = 255, so 0x80
                // sorts first.
                return b - b2;
              }
            }
            return 0;
          }
          return array.length - array2.length;
        }
    }
  }
}
