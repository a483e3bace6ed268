/*
 * Fragment holding a contact form for a report: it reads the Report from its arguments in
 * onCreate, inflates the form, adjusts the field hints and copies the reporter's name, address,
 * phone and email between the EditTexts and the report's AddressEntry. Hints come first from
 * yes/no string options and are then overridden by a "kontakt" form definition when the report's
 * template has one. syncFormFields works in both directions and is called with false when the view
 * is first built without saved state.
 */
package app.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import de.privano.muellkalender.R;

import java.util.TreeMap;

public class MeldungFormFragment extends Fragment {

  /**
   * Maps the form's field keys to their view ids.
   */
  public static TreeMap hintFieldIds() {
    // Keys are compared ignoring case, so lookups with "Email" or "PLZ" find the same entries as
    // "email" and "plz".
    TreeMap map = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    map.put("vorname", R.id.vorname);
    map.put("nachname", R.id.nachname);
    map.put("strasse_hnr", R.id.strasse_hnr);
    map.put("plz", R.id.plz);
    map.put("ort", R.id.ort);
    map.put("telefon", R.id.telefon);
    map.put("email", R.id.email);
    return map;
  }

  public Report ablagerungMeldung;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View root = inflater.inflate(R.layout.muell_ablagerung_formular, container, false);
    if (root == null) {
      return null;
    }

    // The template only gates the hint steps below; the field options themselves come from string
    // resources, not from the template.
    ReportTemplate service = ablagerungMeldung.info;

    if (service != null) {
      Context context = getContext();
      // An option value other than "ja", compared ignoring case, gives the first and last name
      // fields label hints; "ja" or "Ja" leaves the layout's own hints.
      if (context != null && context.getString(R.string.form_field_option_vorname).compareToIgnoreCase("ja") != 0) {
        EditText edit = (EditText) root.findViewById(R.id.vorname);
        if (edit != null) {
          edit.setHint(R.string.lbl_vorname);
        }
        edit = (EditText) root.findViewById(R.id.nachname);
        if (edit != null) {
          edit.setHint(R.string.lbl_nachname);
        }
      }
    }

    if (service != null) {
      Context context = getContext();
      // The same rule covers street, postcode and city as one group under the address option.
      if (context != null && context.getString(R.string.form_field_option_adresse).compareToIgnoreCase("ja") != 0) {
        EditText edit = (EditText) root.findViewById(R.id.strasse_hnr);
        if (edit != null) {
          edit.setHint(R.string.lbl_strasse_hnr);
        }
        edit = (EditText) root.findViewById(R.id.plz);
        if (edit != null) {
          edit.setHint(R.string.lbl_plz);
        }
        edit = (EditText) root.findViewById(R.id.ort);
        if (edit != null) {
          edit.setHint(R.string.lbl_ort);
        }
      }
    }

    if (service != null) {
      Context context = getContext();
      if (context != null && context.getString(R.string.form_field_option_telefon).compareToIgnoreCase("ja") != 0) {
        EditText edit = (EditText) root.findViewById(R.id.telefon);
        if (edit != null) {
          edit.setHint(R.string.lbl_telefon);
        }
      }
    }

    if (service != null) {
      Context context = getContext();
      if (context != null && context.getString(R.string.form_field_option_email).compareToIgnoreCase("ja") != 0) {
        EditText edit = (EditText) root.findViewById(R.id.email);
        if (edit != null) {
          edit.setHint(R.string.lbl_email);
        }
      }
    }

    if (service != null) {
      // This runs after the option-based hints, so a "kontakt" form in the template's repeat list
      // wins over them; a null repeat list skips the step.
      FormDefinition kontaktForm = service.repeat != null
          ? service.repeat.findByName("kontakt") : null;
      if (kontaktForm != null) {
        kontaktForm.setFieldHints(root, hintFieldIds());
      }
    }

    // Model values are copied into the views only when there is no saved instance state.
    if (savedInstanceState == null) {
      this.K = root;
      syncFormFields(false);
    }

    return root;
  }

  /**
   * Copies the field values from the views into the model when fromView is set, otherwise from the model into the views.
   */
  public final void syncFormFields(final boolean fromView) {
    // A missing view or a missing report makes the call do nothing, so calling it before the view
    // exists or after it is gone has no effect.
    final View root = getView();
    if (root == null) {
      return;
    }

    Report newModel = this.ablagerungMeldung;
    if (newModel == null) {
      return;
    }

    // A report without an address gets a fresh AddressEntry with all fields null attached, so the
    // copies below always have an object to read or fill.
    AddressEntry reminder = newModel.reminder;
    if (reminder == null) {
      reminder = new AddressEntry();
      reminder.firstName = null;
      reminder.lastName = null;
      reminder.street = null;
      reminder.zip = null;
      reminder.city = null;
      reminder.phone = null;
      reminder.email = null;
      newModel.reminder = reminder;
    }

    // Each field follows the same pattern: a missing view is skipped, reading from a view stores
    // its text as is, and writing to a view shows a null value as an empty string.
    EditText edit = (EditText) root.findViewById(R.id.vorname);
    if (edit != null) {
      if (fromView) {
        reminder.firstName = edit.getText().toString();
      } else {
        String value = reminder.firstName;
        edit.setText(value != null ? value : "");
      }
    }
    edit = (EditText) root.findViewById(R.id.nachname);
    if (edit != null) {
      if (fromView) {
        reminder.lastName = edit.getText().toString();
      } else {
        String value = reminder.lastName;
        edit.setText(value != null ? value : "");
      }
    }
    edit = (EditText) root.findViewById(R.id.strasse_hnr);
    if (edit != null) {
      if (fromView) {
        reminder.street = edit.getText().toString();
      } else {
        String value = reminder.street;
        edit.setText(value != null ? value : "");
      }
    }
    edit = (EditText) root.findViewById(R.id.plz);
    if (edit != null) {
      if (fromView) {
        reminder.zip = edit.getText().toString();
      } else {
        String value = reminder.zip;
        edit.setText(value != null ? value : "");
      }
    }
    edit = (EditText) root.findViewById(R.id.ort);
    if (edit != null) {
      if (fromView) {
        reminder.city = edit.getText().toString();
      } else {
        String value = reminder.city;
        edit.setText(value != null ? value : "");
      }
    }
    edit = (EditText) root.findViewById(R.id.telefon);
    if (edit != null) {
      if (fromView) {
        reminder.phone = edit.getText().toString();
      } else {
        String value = reminder.phone;
        edit.setText(value != null ? value : "");
      }
    }
    edit = (EditText) root.findViewById(R.id.email);
    if (edit != null) {
      if (fromView) {
        // Only the email is trimmed, so " x " is stored as "x" while the other fields keep
        // surrounding spaces.
        reminder.email = edit.getText().toString().trim();
      } else {
        String value = reminder.email;
        edit.setText(value != null ? value : "");
      }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments ablagerungMeldung stays null; the key "muellablagerung_meldung" must match
    // the one used when the arguments are built.
    Bundle args = getArguments();
    if (args != null) {
      this.ablagerungMeldung = args.getParcelable("muellablagerung_meldung");
    }
  }
}
