/*
 * Builds the about screen. It inflates a layout, then fills in the title, a fixed version label
 * and an HTML credits block whose heading follows the UI language, and makes the links in that
 * block clickable.
 */
package app.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.privano.muellkalender.R;

public class AboutFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // With no root view there is nothing to look up, so the fragment shows no view.
        if (view == null)
            return null;

        TextView titleView = (TextView) view.findViewById(R.id.about_title);
        // Each view is optional in the layout, and a missing id is skipped rather than failing.
        if (titleView != null) {
            titleView.setText(p().getString(R.string.app_title));
        }
        TextView versionView = (TextView) view.findViewById(R.id.about_version);
        if (versionView != null) {
            versionView.setText("Version 1.66 (70)");
        }

        TextView creditsView = (TextView) view.findViewById(R.id.about_credits);
        if (creditsView != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(m().getString(R.string.about_credits));
            // The credits string resource comes first in both languages, and only the heading
            // sentence after it is chosen by AppUtils.isGermanUi.
            if( AppUtils.isGermanUi() ) {
                sb.append("<p>Diese App wurde erstellt von:</p>");
            } else {
                sb.append("<p>This app was created by:</p>");
            }
            sb.append("Jane Example<br/>\nSample Street 1<br/>\n12345 Sampletown<br/>\n");
            sb.append("E-Mail: <a href=\"mailto:contact@author.example\">contact@author.example</a><br/>");
            String content = sb.toString();
            creditsView.setText(AppUtils.fromHtml(content));
            // Without a movement method, the links in the converted HTML would show but would not
            // react to taps.
            creditsView.setMovementMethod(new SafeLinkMovementMethod(m()));
        }

        return view;
    }
}
