// Stand-in for the outlined android.icu.number.Precision call R8 left in FormLocationListener: six
// fraction digits, as its pre-API-30 path formats.
package numbers;

import android.icu.number.Precision;

public final class PrecisionFactory {
    public static Precision defaultPrecision() {
        return Precision.maxFraction(6);
    }
}
