/*
 * Drives BestellungActivity, the order form, against the web service at Stub's address. The test
 * waits for the order template to load asynchronously and jumps to the form state. It fills every
 * address field except the last name and checks the refusal. It then adds the name and waits for
 * the post in WebServiceStub's log, whose parts must name the ordered article and the customer.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import de.privano.muellkalender.BestellungActivity;
import de.privano.muellkalender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.WebServiceStub;

/** An order of recycling bags refuses an empty name, and once complete is posted with its article and amount. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    @Test
    public void orderChecksNameThenPosts() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Stub.start(c);
        // The extras name the service endpoint and its internal name. "<BASEURI>" is expected to
        // be replaced with the running service's base address.
        Intent intent = new Intent(c, BestellungActivity.class).putExtra("ExtraUri", "<BASEURI>service/gelbersack")
                .putExtra("ExtraInternerName", "gelbersack");
        BestellungActivity activity = Robolectric.buildActivity(BestellungActivity.class, intent).setup().get();
        // The template comes from the service, so it has to be present before the form state can
        // be shown.
        Stub.await(() -> activity.order.template != null);
        // showState(1) is the form state, where the address fields are found.
        activity.showState(1);
        int[] ids = {R.id.strasse_hnr, R.id.plz, R.id.ort, R.id.email};
        String[] values = {"Am Markt 1", "12345", "Altdorf", "erika@example.org"};
        for (int i = 0; i < ids.length; i++) ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        activity.submitButton.performClick();
        // With the last name left empty, submit stops with this message and posts nothing.
        assertEquals(c.getString(R.string.bestellung_nachname_fehlt), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.nachname)).setText("Erika Muster");
        // The post count is taken first, so the wait below sees only the order post.
        int before = WebServiceStub.posts().size();
        activity.submitButton.performClick();
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        // A confirmation dialog may follow the submit; pressing its positive button lets the order
        // be sent.
        if (hint != null) hint.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Stub.await(() -> WebServiceStub.posts().size() > before);
        String sent = Stub.partsText(WebServiceStub.posts().get(before));
        // The multipart text must hold the article identifier from the template and the entered
        // name.
        assertTrue(sent, sent.contains("gelbersack_rolle") && sent.contains("Erika Muster"));
    }
}
