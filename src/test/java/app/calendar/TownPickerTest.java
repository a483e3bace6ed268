package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import de.privano.muellkalender.OrtAuswahlActivity;
import de.privano.muellkalender.R;
import de.privano.muellkalender.StrasseAuswahlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J3: the town picker lists the web service's towns; picking one with streets opens the street picker. */
@RunWith(RobolectricTestRunner.class)
public class TownPickerTest {
    @Test
    public void listsTownsAndOpensStreetsOfThePickedOne() throws Exception {
        Stub.start(RuntimeEnvironment.getApplication());
        OrtAuswahlActivity activity = Robolectric.setupActivity(OrtAuswahlActivity.class);
        ListView list = activity.findViewById(R.id.ort_list);
        Stub.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Altdorf", list.getAdapter().getItem(0).toString());
        assertEquals("Neudorf", list.getAdapter().getItem(1).toString());
        list.performItemClick(null, 0, 0);
        assertEquals(StrasseAuswahlActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Typing into the town field narrows the list to the towns whose name holds the text. */
    @Test
    public void typingNarrowsTheTowns() throws Exception {
        Stub.start(RuntimeEnvironment.getApplication());
        OrtAuswahlActivity activity = Robolectric.setupActivity(OrtAuswahlActivity.class);
        ListView list = activity.findViewById(R.id.ort_list);
        Stub.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ((android.widget.EditText) activity.findViewById(R.id.txtOrtAuswahl)).setText("neu");
        Stub.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("Neudorf", list.getAdapter().getItem(0).toString());
    }
}
