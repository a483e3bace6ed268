/*
 * Drives the dumping-report activity through its pages against the web service at Stub's address.
 * The report's field definitions are loaded asynchronously first, so the test waits for
 * report.info. It then submits with a required field left empty, fills it in, goes forward and
 * back, fills the contact page, and waits for the post to appear in WebServiceStub's log.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import de.privano.muellkalender.MuellAblagerungMeldungActivity;
import de.privano.muellkalender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.WebServiceStub;

/** The dumping report stops at an empty required field with the service's message, and once complete is posted. */
@RunWith(RobolectricTestRunner.class)
public class DumpingReportTest {
    @Test
    public void reportChecksRequiredFieldsThenPosts() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Stub.start(c);
        // The extras name the service's endpoint and internal name. "<BASEURI>" is expected to be
        // replaced with the running service's base address.
        Intent intent = new Intent(c, MuellAblagerungMeldungActivity.class).putExtra("ExtraUri", "<BASEURI>service/ablagerung")
                .putExtra("ExtraInternerName", "ablagerung");
        MuellAblagerungMeldungActivity activity = Robolectric.buildActivity(MuellAblagerungMeldungActivity.class, intent).setup().get();
        Stub.await(() -> activity.report.info != null);
        // showPage(1) jumps straight to the report page without going through the earlier page's
        // steps.
        activity.showPage(1);
        ((EditText) activity.findViewById(R.id.ablagerungsort)).setText("Waldweg");
        activity.submitButton.performClick();
        // The message combines the missing field's label, as the service names it, with "is
        // missing". It confirms the check runs in field order, since the place was filled and the
        // description was not.
        assertEquals("What is there? is missing", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.beschreibung)).setText("Altreifen");
        // With both fields filled, submit moves on to the contact page instead of posting.
        activity.submitButton.performClick();
        // Back from the contact page shows the report page again with what was typed.
        activity.onBackPressed();
        assertEquals("Waldweg", ((EditText) activity.findViewById(R.id.ablagerungsort)).getText().toString());
        assertEquals("Altreifen", ((EditText) activity.findViewById(R.id.beschreibung)).getText().toString());
        // Submitting again leaves the report page for the contact page, where the last name is
        // entered.
        activity.submitButton.performClick();
        ((EditText) activity.findViewById(R.id.nachname)).setText("Muster");
        // The post count is taken first, so the wait below looks only for the post this submit
        // causes.
        int before = WebServiceStub.posts().size();
        activity.submitButton.performClick();
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        // A confirmation dialog may or may not appear; when it does, its positive button has to be
        // pressed before the send goes ahead.
        if (hint != null) hint.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Stub.await(() -> WebServiceStub.posts().size() > before);
        WebServiceStub.Post post = WebServiceStub.posts().get(before);
        assertEquals("nachricht", post.path());
        // partsText gathers the text of the multipart body, so both the report fields and the
        // contact name can be checked in one string.
        String sent = Stub.partsText(post);
        assertTrue(sent, sent.contains("Waldweg") && sent.contains("Altreifen") && sent.contains("Muster"));
    }
}
