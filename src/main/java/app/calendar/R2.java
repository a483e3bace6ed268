/*
 * Gathers constant aliases for two layouts and for the fields of a registration form. Each
 * constant holds an id of the generated R class under the name the form code uses.
 */
package app.calendar;

import de.privano.muellkalender.R;

/**
 * The resource names the bulky-waste registration screens (RegistrationFormFragment,
 * PickupListFragment) use. Each is an id of R; the contact fields point at the ids the submit
 * check in ClickDispatcher looks up, so that check finds them.
 */
public final class R2 {
    public static final class layout {
        public static final int fragment_muell_anmeldung_form = R.layout.fragment_muell_anmeldung_form;
        public static final int fragment_muell_anmeldung_wastemapping = R.layout.fragment_muell_anmeldung_wastemapping;
    }

    public static final class id {
        public static final int muell_anmeldung_dates = R.id.muell_anmeldung_dates;
        public static final int muell_mapping_done = R.id.muell_mapping_done;
        public static final int muell_anmeldung_form_vorhanden = R.id.muell_anmeldung_form_vorhanden;
        /**
         * The constant's name keeps the umlaut, while the R id it points to is spelled without
         * one; Java allows such identifiers.
         */
        public static final int muell_anmeldung_form_übernehmen = R.id.muell_anmeldung_form_uebernehmen;
        /**
         * Several form constants point at ids whose R names differ from the constant's, as this
         * one holds R.id.vorname; renaming either side must keep the pairing.
         */
        public static final int muell_anmeldung_form_name = R.id.vorname;
        public static final int muell_anmeldung_form_nachname = R.id.nachname;
        public static final int muell_anmeldung_form_strasse = R.id.strasse_hnr;
        public static final int muell_anmeldung_form_hausnummer = R.id.muell_anmeldung_form_hausnummer;
        public static final int muell_anmeldung_form_plz = R.id.plz;
        public static final int muell_anmeldung_form_ort = R.id.ort;
        public static final int muell_anmeldung_form_email = R.id.email;
        public static final int muell_anmeldung_form_telefon = R.id.telefon;
        public static final int muell_anmeldung_form_mobile = R.id.muell_anmeldung_form_mobile;
        public static final int muell_anmeldung_form_notiz = R.id.muell_anmeldung_form_notiz;
    }
}
