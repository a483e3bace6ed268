/*
 * Opens the main screen with a saved calendar and checks the map section's tabs and pages. The
 * calendar points at an address where nothing listens, so no data arrives, and the first-start
 * greeting has to be dismissed. After the section is opened from the drawer, texts() flattens the
 * tab strip and the fragment page into strings that are matched against resource titles and page
 * contents.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The drawer's "map" section shows the info, feedback and privacy tabs; choosing a tab shows its page. */
@RunWith(RobolectricTestRunner.class)
public class MapSectionTest {
    /**
     * Walks the views depth-first and appends each TextView's text followed by "|"; three tab
     * labels A, B and C give "A|B|C|".
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    @Test
    public void tabsSwitchBetweenInfoFeedbackAndPrivacy() {
        // A saved calendar keeps the town picker from starting. Port 1 on the loopback address
        // gets no answer, so nothing is loaded from the network.
        new SavedCalendar("http://127.0.0.1:1/").save(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // first start's greeting
        ShadowLooper.idleMainLooper();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_map, 0);
        ShadowLooper.idleMainLooper();

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(main.getString(R.string.tab_info) + "|" + main.getString(R.string.tab_feedback) + "|" + main.getString(R.string.tab_datenschutz) + "|", texts(tabs));
        // The page view is read once; after the tab change, the same view object has to show the
        // privacy text.
        View page = main.y().B(R.id.fragment_container).getView();
        assertTrue(texts(page).contains("Version 1.66"));
        // Tab child 2 is the privacy tab, third in the order checked above.
        tabs.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(page).contains("Beschwerderecht"));
    }
}
