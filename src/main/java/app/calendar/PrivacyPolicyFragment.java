/*
 * Builds the privacy-policy screen. The layout is inflated, each section TextView is looked up by
 * id and given an HTML string passed through AppUtils.fromHtml, and two layout rows are then
 * hidden. Every lookup is null-checked, so a layout without a given view skips that section
 * instead of throwing. Two sections take part of their text from string resources, read only when
 * m() returns non-null; otherwise those sections show just their headings. The complaint and
 * contact sections also get a SafeLinkMovementMethod for links in their text.
 */
package app.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.privano.muellkalender.R;

/**
 * Declares no fields. All content is rebuilt from constants and resources each time the view is
 * created, so nothing has to be saved across recreation.
 */
public class PrivacyPolicyFragment extends Fragment {
    /**
     * Returns the inflated view after filling it. If inflation gave null, no section is touched
     * and null is returned. Each section block is independent of the others, and only the view id
     * ties a string to its place on screen.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts empty so the contact section still shows its heading and intro when no context is
        // available. Only the contact block overwrites it.
        String contact = "";

        // attachToRoot is false because the fragment hands the returned view to its container
        // itself. Passing true would attach the view here as well, before the fragment adds it.
        View v = inflater.inflate(R.layout.fragment_privacy, container, false);
        // One variable is reused for every section. Each block reassigns it before use, so a null
        // from one lookup never carries into the next block.
        TextView textView;

        // Skipping everything on a null view keeps the method from throwing, and the caller then
        // receives that null.
        if (v != null)
        {
            textView = v.findViewById(R.id.privacy_intro);
            if (textView != null)
            {
                // The intro is the only section written without an h2 heading; it is plain
                // paragraphs.
                textView.setText(AppUtils.fromHtml("<p>Wir behandeln Ihre personenbezogenen Daten vertraulich und entsprechend der gesetzlichen Datenschutzvorschriften (Bundesdatenschutzgesetz (BDSG) und EU-Verordnung 2016/679 (DSGVO)) sowie dieser Datenschutzerklärung.</p>\n<p>Personenbezogene Daten sind Informationen, die dazu genutzt werden können, Ihre Identität zu erfahren. Dazu zählen Informationen wie Ihr richtiger Name, Postanschrift oder Ihre Telefonnummer.</p>\n<p>Die Nutzung dieser App ist in der Regel ohne Angabe personenbezogener Daten möglich. Soweit personenbezogene Daten erhoben werden, erfolgt dies, soweit möglich, stets auf freiwilliger Basis. Diese Daten werden ohne Ihre ausdrückliche Zustimmung nicht an Dritte weitergegeben.</p>\nWir weisen darauf hin, dass die Datenübertragung im Internet (z.B. bei der Kommunikation per E-Mail) Sicherheitslücken aufweisen kann. Ein lückenloser Schutz der Daten vor dem Zugriff durch Dritte ist nicht möglich."));
            }

            textView = v.findViewById(R.id.privacy_zugriffsdaten);
            if (textView != null)
            {
                // Bullets here are literal bullet characters followed by br tags rather than list
                // markup. The same pattern is used in the later sections.
                textView.setText(AppUtils.fromHtml("<h2>Zugriffsdaten / Server-Logfiles</h2>\n<p>Die Daten, die diese App verarbeitet, stammen von einem Web-Server. Dieser Server wird in Deutschland betrieben und unterliegt damit vollumfänglich den strengen deutschen Datenschutzbestimmungen. Jeder Zugriff auf diesen Server wird automatisch protokolliert (so genannte Server-Logfiles). Zu den Zugriffsdaten, die protokolliert werden, gehören:</p>\n • Name der abgerufenen Datei/en bzw. des Datums/der Daten<br/>\n • Datum und Uhrzeit des Abrufs<br/>\n • übertragene Datenmenge<br/>\n • Meldung über erfolgreichen Abruf<br/>\n • IP-Adresse (anonymisiert)<br/>\n • der anfragende Provider<br/>\n<p>Diese Protokolldaten werden maximal 14 Tage gespeichert und danach gelöscht.</p><p>Bei der Installation von Apps über den Google Play Store werden automatisch (von Google) folgende Daten protokolliert:</p>\n • Betriebssystem-Version des Geräts<br/>\n • Hersteller des Geräts<br/>\n • Gerätebezeichnung<br/>\n • Land des Nutzers<br/>\n • Eingestellte Sprache<br/>\n • ggf. Mobilfunk-Anbieter<br/><br/>\nDiese Protokolldaten werden nur für statistische Auswertungen zum Zweck des Betriebs, der Sicherheit und der Optimierung des Angebotes verwendet.<br/>\nDiese Daten sind nicht bestimmten Personen zuordenbar. Eine Zusammenführung dieser Daten mit anderen Datenquellen wird nicht vorgenommen.<br/>\nWir behalten uns jedoch vor, die Protokolldaten nachträglich zu überprüfen, wenn aufgrund konkreter Anhaltspunkte der berechtigte Verdacht einer rechtswidrigen Nutzung besteht."));
            }

            textView = v.findViewById(R.id.privacy_berechtigungen);
            if (textView != null)
            {
                // Each bolded entry names one permission and the purpose given for it, so this
                // text has to be kept in line with the permissions the app actually requests.
                textView.setText(AppUtils.fromHtml("<h2>Berechtigungen der App</h2>\n<p>Diese App benötigt folgende Berechtigungen, die bei der Installation dem Nutzer angezeigt werden.<br/>Ab Android-Version 6.0 (Marshmallow) werden diese Berechtigungen erst dann angefordert, wenn sie tatsächlich benötigt werden.</p>\n • <b>Voller Netzwerkzugriff</b>: Wird benötigt zum Abrufen der Daten vom Web-Server.<br/>\n • <b>Standort</b>: Wird benötigt zum Melden einer illegalen Müllablagerung und zum Anzeigen des eigenen Standortes auf einer Karte. Ansonsten wird Ihr Standort weder protokolliert noch übermittelt.<br/>\n • <b>Fotos/Medien/Dateien</b>: Wird benötigt zum Aufnehmen von Fotos für die Meldung einer illegalen Müllablagerung. Fotos werden nur aufgenommen und übermittelt, wenn Sie dies explizit veranlassen. Diese Berechtigung wird nur bis einschl. Android-Version 4.3.1 (Jelly Bean) benötigt. In neueren Android-Versionen ist diese Berechtigung nicht mehr notwendig.<br/>\n • <b>Beim Start Ausführen</b>: Wird zum Einrichten des Benachrichtigungszeitpunkts benötigt.<br/>\n • <b>Ruhezustand deaktivieren</b>: Wird für die Benachrichtigung zu einem anstehenden Abfuhrtermin benötigt.<br/>\n • <b>Benachrichtigungen</b>: Wird für die Benachrichtigung zu einem anstehenden Abfuhrtermin benötigt."));
            }

            textView = v.findViewById(R.id.privacy_erfassung);
            if (textView != null)
            {
                // The value of m() is read once and null-checked. When it is null, the resource
                // text becomes an empty string and only the heading is shown.
                Context context = m();
                textView.setText(AppUtils.fromHtml("<h2>Erfassung personenbezogener Daten</h2>\n" + (context != null ? context.getString(R.string.datenschutz_erfassung) : "")));
            }

            textView = v.findViewById(R.id.privacy_push_erinnerung);
            if (textView != null)
            {
                // The bolded terms mark each kind of data listed; the closing sentence ties their
                // deletion to switching the reminder off.
                textView.setText(AppUtils.fromHtml("<h2>Terminerinnerung mittels Push-Nachrichten</h2>\n<p>Damit Sie verlässlich an anstehende Abfuhrtermine erinnert werden, muss eine sog. Push-Benachrichtigung vom Server an Ihr jeweiliges Endgerät (Smartphone, Tablet) eingerichtet werden.<br/>\nFür die Einrichtung dieser Push-Benachrichtigung werden folgende Daten von der App an unseren Server verschlüsselt übermittelt:</p>\n • Die <b>eindeutige Kennung</b> der jeweiligen <b>App-Installation</b>: Wenn die App auf einem Gerät deinstalliert und anschließend erneut installiert wird, führt dies zu einer neuen eindeutigen Kennung. Auch das Löschen der App-Daten führt zu einer neuen eindeutigen Kennung. Diese eindeutige Kennung wird auch an den Google-Firebase-Dienst übermittelt, der für die Zustellung der Push-Nachrichten verantwortlich ist.<br/>\n • Die eingerichteten <b>Abfuhrkalender</b> (Ort, Straße) mit den aktiven <b>Abfallarten</b> (Restmüll, Biomüll, Papiermüll, Gelber Sack) und den jeweiligen <b>Erinnerungszeitpunkten</b> (Tage vorher/Uhrzeit).<br/>\n • Die eingerichteten <b>Umweltmobilstandorte</b> mit den jeweiligen <b>Erinnerungszeitpunkten</b> (Stunden/Minuten/Tage vorher/Uhrzeit).<br/>\n • Die <b>Zeitzone</b> und die aktuelle <b>Uhrzeit</b> des Geräts.<br/>\n • Die <b>Android-Version</b>.<br/><br/>\nDiese Daten sind nicht bestimmten Personen zuordenbar. Eine Zusammenführung dieser Daten mit anderen Datenquellen wird nicht vorgenommen.<br/>\nDie Daten werden gelöscht, wenn Sie die Terminerinnerung in der App deaktivieren."));
            }

            textView = v.findViewById(R.id.privacy_push_news);
            if (textView != null)
            {
                // Partly overlaps the reminder section above but lists language as well and omits
                // the device time. The two texts are kept separately, so a change to shared items
                // must be made in both strings.
                textView.setText(AppUtils.fromHtml("<h2>Neuigkeiten mittels Push-Nachrichten</h2>\nSie können sich mittels Push-Nachrichten über Neuigkeiten in der Abfallwirtschaft informieren lassen.<br/>\nFalls Sie diese Push-Nachrichten aktivieren, wird eine <b>eindeutige Kennung</b> der jeweiligen <b>App-Installation</b> an den Google-Firebase-Dienst übermittelt. Wenn die App auf einem Gerät deinstalliert und anschließend erneut installiert wird, führt dies zu einer neuen eindeutigen Kennung.<br/><br/>Eine Zusammenführung dieser eindeutigen Kennung mit anderen Datenquellen wird nicht vorgenommen.<br/><br/>\n<p>Zur gezielten Benachrichtigung werden zusätzlich folgende Daten von der App an unseren Server verschlüsselt übermittelt:</p>\n • Die eingerichteten <b>Abfuhrkalender</b> (Ort, Straße) mit den aktiven <b>Abfallarten</b> (Restmüll, Biomüll, Papiermüll, Gelber Sack) und den jeweiligen <b>Erinnerungszeitpunkten</b> (Tage vorher/Uhrzeit).<br/>\n • Die eingerichteten <b>Umweltmobilstandorte</b> mit den jeweiligen <b>Erinnerungszeitpunkten</b> (Stunden/Minuten/Tage vorher/Uhrzeit).<br/>\n • Die <b>Android-Version</b>.<br/>\n • Die eingestellte <b>Sprache</b>.<br/>\n • Die <b>Zeitzone</b>.<br/><br/>\nDiese Daten sind nicht bestimmten Personen zuordenbar. Eine Zusammenführung mit anderen Datenquellen wird nicht vorgenommen."));
            }

            textView = v.findViewById(R.id.privacy_ssl);
            if (textView != null)
            {
                // A fixed text with no resource parts and no links, so no movement method is set.
                textView.setText(AppUtils.fromHtml("<h2>SSL-Verschlüsselung</h2>\nDiese App nutzt aus Gründen der Sicherheit und zum Schutz der Übertragung vertraulicher Inhalte eine SSL-Verschlüsselung (TLS).<br/>\nDurch die SSL-Verschlüsselung können die Daten, die von der App an unseren Server und vom Server an die App übermittelt werden, nicht von Dritten mitgelesen werden."));
            }

            textView = v.findViewById(R.id.privacy_kontakt);
            if (textView != null)
            {
                textView.setText(AppUtils.fromHtml("<h2>Kontaktaufnahme</h2>\nBei der Kontaktaufnahme (zum Beispiel per E-Mail) werden die Angaben des Nutzers zwecks Bearbeitung der Anfrage sowie für den Fall, dass Anschlussfragen entstehen, gespeichert.<br/>\nDiese Daten werden ohne die Einwilligung des Nutzers nicht weitergegeben."));
            }

            textView = v.findViewById(R.id.privacy_dritte);
            if (textView != null)
            {
                // The escaped quotes are needed inside the Java literal and appear as plain quotes
                // in the shown text.
                textView.setText(AppUtils.fromHtml("<h2>Einbindung von Diensten und Inhalten Dritter</h2>\nEs kann vorkommen, dass innerhalb dieser App Inhalte Dritter, wie zum Beispiel Kartenmaterial von Google-Maps, eingebunden werden. Dies setzt immer voraus, dass die Anbieter dieser Inhalte (nachfolgend bezeichnet als \"Dritt-Anbieter\") die IP-Adresse der Nutzer wahrnehmen. Die IP-Adresse ist damit für die Darstellung dieser Inhalte erforderlich. Wir bemühen uns, nur solche Inhalte zu verwenden, deren jeweilige Anbieter die IP-Adresse lediglich zur Auslieferung der Inhalte verwenden. Jedoch  haben wir keinen Einfluss darauf, falls die Dritt-Anbieter die IP-Adresse z.B. für statistische Zwecke speichern. Soweit dies uns bekannt ist, klären wir die Nutzer darüber auf."));
            }

            textView = v.findViewById(R.id.privacy_widerruf);
            if (textView != null)
            {
                textView.setText(AppUtils.fromHtml("<h2>Widerruf, Änderungen, Berichtigungen und Aktualisierungen</h2>\nSie haben das Recht, auf Antrag unentgeltlich Auskunft zu erhalten über die personenbezogenen Daten, die über Sie gespeichert wurden. Zusätzlich haben Sie das Recht auf Berichtigung unrichtiger Daten, Sperrung und Löschung Ihrer personenbezogenen Daten, soweit dem keine gesetzliche Aufbewahrungspflicht entgegensteht."));
            }

            textView = v.findViewById(R.id.privacy_beschwerde);
            if (textView != null)
            {
                // The only fixed section with an inline anchor, which is why a movement method is
                // set right after it.
                textView.setText(AppUtils.fromHtml("<h2>Beschwerderecht</h2>\nSie haben zudem das Recht, sich bei der zuständigen Datenschutz-Aufsichtsbehörde über die Verarbeitung Ihrer personenbezogenen Daten durch uns zu beschweren. Zuständig hierfür ist der Landesdatenschutzbeauftragte von Rheinland-Pfalz. Eine Liste der Datenschutzbeauftragten sowie deren Kontaktdaten können folgendem Link entnommen werden: <a href=\"https://www.bfdi.bund.de/DE/Infothek/Anschriften_Links/anschriften_links-node.html\">Landesdatenschutzbeauftragte</a>."));
                // Without a movement method a TextView does not react to taps on links, so the
                // anchor would be visible but would not open. m() is called again here rather than
                // reusing an earlier value.
                textView.setMovementMethod(new SafeLinkMovementMethod(m()));
            }

            textView = v.findViewById(R.id.privacy_ansprechpartner);
            if (textView != null)
            {
                // Read separately from the collection section, because this block needs its own
                // null check before writing to contact.
                Context context = m();
                if (context != null)
                    contact = context.getString(R.string.datenschutz_kontakt);
                // The resource text is appended after the fixed intro, so any markup it carries is
                // parsed together with the rest.
                textView.setText(AppUtils.fromHtml("<h2>Ansprechpartner für Datenschutz</h2>\n<p>Bei Fragen zur Erhebung, Verarbeitung oder Nutzung Ihrer personenbezogenen Daten, bei Auskünften, Berichtigung, Sperrung oder Löschung von Daten sowie Widerruf erteilter Einwilligungen wenden Sie sich bitte an:</p>\n\n" + contact));
                // Set for the same reason as in the complaint section, since the appended resource
                // text may contain links.
                textView.setMovementMethod(new SafeLinkMovementMethod(m()));
            }

            // Both rows are hidden whenever they exist, regardless of the text set above. GONE
            // also removes their space from the layout, which INVISIBLE would not.
            View rowView = v.findViewById(R.id.privacy_row_1);
            if (rowView != null)
                rowView.setVisibility(View.GONE);

            rowView = v.findViewById(R.id.privacy_row_2);
            if (rowView != null)
                rowView.setVisibility(View.GONE);
        }

        // Null only when inflate returned null.
        return v;
    }
}
