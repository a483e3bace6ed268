package app.calendar;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The town and street pickers' type-ahead: a prefix of the name or of any of its words. */
@RunWith(RobolectricTestRunner.class)
public class NameFilterTest {
    @Test
    public void matchesNamePrefixOrWordPrefixAndRestoresAllOnEmptyText() {
        NameListAdapter adapter = new NameListAdapter(RuntimeEnvironment.getApplication(), 0,
                Arrays.asList("Berlin", "Neu Berlin", "Bremen"));
        adapter.getFilter().filter("ber");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Berlin", "Neu Berlin"), adapter.items);
        adapter.getFilter().filter("");
        ShadowLooper.idleMainLooper();
        assertEquals(3, adapter.getCount());
    }
}
