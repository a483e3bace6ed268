/*
 * Shows a map screen configured from intent extras: an optional title, a marker list, an optional
 * info text and a location picker area. On first creation it builds one LocationPickerFragment,
 * with the markers if present and otherwise with the area string, copying the info text in both
 * cases. When neither markers nor area are given, no fragment is added. The home item finishes the
 * activity.
 */
package de.privano.muellkalender;

import app.calendar.InfoText;
import app.calendar.LocationPickerFragment;

import appbar.AppBar;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import e.BaseActivity;

import java.util.ArrayList;

public class MapsActivity extends BaseActivity
{
    public static final int DEFAULT_MODE = 0x0;

    // Hängt das LocationPickerFragment ein (mit Marker bzw. Bereichsauswahl), setzt Titel und zeigt Backbutton.
    @Override public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_maps);

        final Toolbar toolbar = this.findViewById(R.id.toolbar);
        // Toolbar setup is skipped when the layout has no toolbar view.
        if (toolbar != null)
            this.G(toolbar);

        final AppBar ab_1 = this.x();
        if (ab_1 != null)
        {
            ab_1.L(true);
        }

        ArrayList<Parcelable> markers = null;
        InfoText infoText = null;
        String locationPickerArea=null;

        final Bundle extra = this.getIntent().getExtras();
        if (extra != null)
        {
            final String mapTitle = extra.getString("map_title");
            if(mapTitle != null)
            {
                this.setTitle(mapTitle);
            }

            // Each of these stays null when its extra is missing.
            markers = extra.getParcelableArrayList("map_marker");
            infoText = extra.getParcelable("info_text");
            locationPickerArea = extra.getString("location_picker_area");
        }

        // After recreation the fragment manager restores the existing fragment, so none is added
        // again.
        if (savedInstanceState == null)
        {
            // During initial setup, plug in the details fragment.
            Fragment details = null;
            // Markers take priority: when both markers and an area are present, the area is not
            // passed on.
            if (markers != null)
            {
                details = new LocationPickerFragment();
                Bundle args = new Bundle();
                args.putParcelableArrayList("map_marker",markers);
                if(infoText != null)
                    args.putParcelable("info_text",infoText);
                details.U(args);
            }
            else if(locationPickerArea!=null)
            {
                details = new LocationPickerFragment();
                Bundle args = new Bundle();
                args.putString("location_picker_area",locationPickerArea);
                if(infoText != null)
                    args.putParcelable("info_text",infoText);
                details.U(args);
            }

            // Null when neither markers nor area were given; the container then stays empty.
            if (details != null)
            {
                final FragmentManager fm = this.y();
                androidx.fragment.app.FragmentTransaction ft = new androidx.fragment.app.FragmentTransaction(fm);
                ft.f(R.id.fragmentContainer01, details, null, 1);
                ft.e(false);
            }
        }
    }

    // SideBar-Klick abfangen: wie System-Back → finish().
    @Override public final boolean onOptionsItemSelected(final MenuItem item)
    {
        boolean bRet = false;

        final int id = item.getItemId();

        // Navigationselement angeklickt
        if (id == android.R.id.home)
        {
            // Only the home item is consumed here; every other item goes to the default handler.
            bRet = true;

            this.finish(); // wie System-Back
        }

        if (!bRet)
            bRet = super.onOptionsItemSelected(item);

        return bRet;
    }
}
