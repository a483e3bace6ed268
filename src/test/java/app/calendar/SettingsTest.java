/*
 * Opens the settings fragment from the drawer menu and clicks the news switch twice, checking the
 * topics set of FirebaseMessaging.getInstance() after each click. The topic is push_topic plus
 * ".de" or ".en", chosen by AppUtils.isGermanUi. The set is read once and then polled, because
 * each change lands after the click has returned.
 */
package app.calendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.messaging.FirebaseMessaging;

import de.privano.muellkalender.MainActivity;
import de.privano.muellkalender.R;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** In the drawer's settings, the news switch joins and leaves the push topic of the UI language. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void newsSwitchSubscribesAndUnsubscribesTopic() throws Exception {
        new SavedCalendar("http://127.0.0.1:1/").save(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // first start's greeting
        // Lets the work from the dialog's click finish before the drawer is used.
        ShadowLooper.idleMainLooper();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        ShadowLooper.idleMainLooper();
        // Checks that the settings action put GarbageSettingsFragment into fragment_container.
        assertTrue(main.y().B(R.id.fragment_container) instanceof GarbageSettingsFragment);

        SwitchCompat news = main.findViewById(R.id.notificationsSwitch);
        Set<String> topics = FirebaseMessaging.getInstance().topics;
        String topic = main.getString(R.string.push_topic) + (AppUtils.isGermanUi() ? ".de" : ".en");
        // The switch starts off, so the first click must subscribe and the second must
        // unsubscribe.
        assertFalse(news.isChecked());
        news.performClick();
        assertTrue(SavedCalendar.await(() -> topics.contains(topic)));
        news.performClick();
        assertTrue(SavedCalendar.await(() -> !topics.contains(topic)));
    }
}
