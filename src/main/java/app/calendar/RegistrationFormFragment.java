/*
 * Form for the contact details of a StreetParcel passed in the fragment arguments. A builds the
 * layout, showing the info block only while the confirm box is ticked, and on a fresh start copies
 * the details into the fields through fillForm(false); fillForm(true) copies the fields back into
 * the details.
 */
package app.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

public class RegistrationFormFragment extends androidx.fragment.app.Fragment {
    public StreetParcel registration;
    public CheckBox confirmBox;
    public View infoLayout;

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R2.layout.fragment_muell_anmeldung_form, container, false);
        if (view != null) {
            // hasData needs details present and isComplete() true; it sets both the initial
            // visibility of infoLayout and the initial tick of the box.
            boolean hasData = registration != null && registration.details != null && registration.details.isComplete();
            infoLayout = view.findViewById(R2.id.muell_anmeldung_form_vorhanden);
            if (infoLayout != null) infoLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
            confirmBox = view.findViewById(R2.id.muell_anmeldung_form_übernehmen);
            if (confirmBox != null) {
                confirmBox.setChecked(hasData);
                // After setup only the box controls infoLayout: ticking shows it, unticking sets
                // it to GONE.
                confirmBox.setOnCheckedChangeListener((button, checked) -> {
                    if (infoLayout != null) infoLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
                });
            }
            // Fields are filled only without saved state; with a bundle neither is K assigned here
            // nor fillForm called.
            if (bundle == null) {
                this.K = view;
                fillForm(false);
            }
        }
        return view;
    }

    @Override
    public final void z(Bundle bundle) {
        super.z(bundle);
        // registration comes only from the arguments, never from the saved bundle, so each
        // recreation reads it again from there.
        Bundle arguments = this.l;
        if (arguments != null) {
            registration = arguments.getParcelable("muellanmeldung");
        }
    }

    /**
     * Copies the form fields into the registration details when {@code update} is true,
     * otherwise fills the form fields from the registration details.
     */
    public final void fillForm(boolean update) {
        View view = K;
        // Does nothing unless K and registration are set. Missing details are created empty and
        // attached, so after any call with both set registration.details is non-null, in either
        // direction.
        if (view != null && registration != null) {
            RegistrationContact details = registration.details;
            if (details == null) {
                details = new RegistrationContact();
                registration.details = details;
            }
            // Each field is handled the same way: a view missing from the layout is skipped,
            // update copies its text into details, and filling shows a null value as an empty
            // string.
            EditText edit = view.findViewById(R2.id.muell_anmeldung_form_name);
            if (edit != null) {
                if (update) details.firstName = edit.getText().toString(); else edit.setText(details.firstName != null ? details.firstName : "");
            }
            edit = view.findViewById(R2.id.muell_anmeldung_form_nachname);
            if (edit != null) {
                if (update) details.lastName = edit.getText().toString(); else edit.setText(details.lastName != null ? details.lastName : "");
            }
            edit = view.findViewById(R2.id.muell_anmeldung_form_strasse);
            if (edit != null) {
                if (update) details.street = edit.getText().toString(); else edit.setText(details.street != null ? details.street : "");
            }
            edit = view.findViewById(R2.id.muell_anmeldung_form_hausnummer);
            if (edit != null) {
                if (update) details.houseNumber = edit.getText().toString(); else edit.setText(details.houseNumber != null ? details.houseNumber : "");
            }
            edit = view.findViewById(R2.id.muell_anmeldung_form_plz);
            if (edit != null) {
                if (update) details.postalCode = edit.getText().toString(); else edit.setText(details.postalCode != null ? details.postalCode : "");
            }
            edit = view.findViewById(R2.id.muell_anmeldung_form_ort);
            if (edit != null) {
                if (update) details.city = edit.getText().toString(); else edit.setText(details.city != null ? details.city : "");
            }
            edit = view.findViewById(R2.id.muell_anmeldung_form_email);
            if (edit != null) {
                // Only the email is trimmed, and only when reading the form: ' x ' is stored as
                // 'x'.
                if (update) details.email = edit.getText().toString().trim(); else edit.setText(details.email != null ? details.email : "");
            }
            edit = view.findViewById(R2.id.muell_anmeldung_form_telefon);
            if (edit != null) {
                if (update) details.phone = edit.getText().toString(); else edit.setText(details.phone != null ? details.phone : "");
            }
            edit = view.findViewById(R2.id.muell_anmeldung_form_mobile);
            if (edit != null) {
                if (update) details.mobile = edit.getText().toString(); else edit.setText(details.mobile != null ? details.mobile : "");
            }
            edit = view.findViewById(R2.id.muell_anmeldung_form_notiz);
            if (edit != null) {
                if (update) details.note = edit.getText().toString(); else edit.setText(details.note != null ? details.note : "");
            }
        }
    }
}
