/*
 * Receives one location fix for a ReportFormFragment held weakly and writes it as "latitude,
 * longitude" into the fragment's location field. On the fix the fragment's locationListener is
 * cleared and its progress hidden.
 */
package app.calendar;

import android.icu.number.LocalizedNumberFormatter;
import android.icu.number.NumberFormatter;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Locale;

import numbers.PrecisionFactory;

public final class FormLocationListener implements LocationListener {
    public final WeakReference activityRef;

    public FormLocationListener(ReportFormFragment reportFormFragment) {
        this.activityRef = new WeakReference(reportFormFragment);
    }

    @Override
    public final void onLocationChanged(Location location) {
        ReportFormFragment muellAblagerungBeschreibungFragment = (ReportFormFragment) this.activityRef.get();
        if (muellAblagerungBeschreibungFragment != null) {
            // Cleared before anything else, so a fix with a null location still ends the wait.
            muellAblagerungBeschreibungFragment.locationListener = null;
            muellAblagerungBeschreibungFragment.hideProgress();
            TextView field = muellAblagerungBeschreibungFragment.locationField;
            if (field != null && location != null) {
                // From API 30 ICU formats both numbers with the precision from PrecisionFactory;
                // older versions use six decimals, e.g. 48.137154, 11.576124.
                if (Build.VERSION.SDK_INT >= 30) {
                    LocalizedNumberFormatter withPrecision = NumberFormatter.withLocale(Locale.ENGLISH).precision(PrecisionFactory.defaultPrecision());
                    muellAblagerungBeschreibungFragment.locationField.setText(withPrecision.format(location.getLatitude()).toString() + ", " + withPrecision.format(location.getLongitude()).toString());
                    return;
                }
                // Locale.ENGLISH forces a dot as decimal separator, so the comma between the two
                // numbers stays unambiguous.
                field.setText(String.format(Locale.ENGLISH, "%.6f, %.6f", Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude())));
                return;
            }
            return;
        }
        Log.d(FormLocationListener.class.getName(), "MuellAblagerungBeschreibungFragment is null");
    }

    /**
     * Provider changes are ignored; only the fix matters.
     */
    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
