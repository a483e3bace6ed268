/*
 * Fragment that shows info text passed in its argument bundle under infoText. The create step
 * reads the text before the view step inflates the info screen layout, sets the text with its URL
 * spans replaced, and lets links in the text be clicked.
 */
package app.calendar;

import de.privano.muellkalender.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class InfoFragment extends Fragment
{

    @Override
    public View A(final LayoutInflater inflater, final ViewGroup container, final Bundle ignored) {
        final View rootView = inflater.inflate(R.layout.info_screen, container, false);

        if (rootView != null) {
            final TextView textView = (TextView)rootView.findViewById(R.id.InfoText);
            if (textView != null) {
                textView.setText(AppUtils.replaceUrlSpans(infoText));
                textView.setMovementMethod(new SafeLinkMovementMethod(m()));
            }
        }
        return rootView;
    }

    @Override
    public void D() {
        I = true;
    }

    //region configuration settings
    @Override
    public void z(final Bundle savedInstanceState) {
        super.z(savedInstanceState);

        final Bundle args = this.l;
        // Without arguments, infoText keeps the null set in the constructor.
        if (args != null) infoText = args.getCharSequence("infoText");
    }
    //endregion configuration settings

    public CharSequence infoText;

    public InfoFragment() {
        super();
        infoText = null;
    }
}
