/*
 * Shows text passed in the fragment's arguments under "infoText" in a TextView. URL spans are
 * replaced by AppUtils.replaceUrlSpans, and link taps go through SafeLinkMovementMethod.
 */
package app.calendar;

import de.privano.muellkalender.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class InfoFragment2 extends Fragment {

	public CharSequence infoText;

	public InfoFragment2() {
		// Stays null until z finds an arguments bundle; if it is still null, onCreateView passes
		// null to replaceUrlSpans.
		infoText = null;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_info2, container, false);
		if (rootView != null) {
			final TextView textView = rootView.findViewById(R.id.textView);
			if (textView != null) {
				textView.setText(AppUtils.replaceUrlSpans(infoText));
				textView.setMovementMethod(new SafeLinkMovementMethod(m()));
			}
		}
		return (rootView);
	}

	@Override
	public void D() {
		I = true;
	}

	@Override
	public void z(Bundle savedInstanceState) {
		super.z(savedInstanceState);
		Bundle args = this.l;
		// Without arguments, infoText keeps its earlier value.
		if (args != null) {
			infoText = args.getCharSequence("infoText");
		}
	}
}
