/*
 * Fragment that shows a CharSequence passed in its arguments under the key infoText. z copies that
 * argument into infoText. A then inflates the layout and puts the text, passed through
 * AppUtils.replaceUrlSpans, into infoTextView with a SafeLinkMovementMethod. A uses whatever
 * infoText holds at that moment, so the text appears only if z has stored it first.
 */
package app.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.privano.muellkalender.R;

/*
 * Zeigt einen beliebigen Text an.
 */
public class TextInfoFragment extends androidx.fragment.app.Fragment
{
    public CharSequence infoText = null;

    @Override
    public View A( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View rootView = inflater.inflate( R.layout.fragment_text_info, container, false );
        if ( rootView != null )
        {
            TextView infoView = rootView.findViewById( R.id.infoTextView );
            if ( infoView != null )
            {
                infoView.setText( AppUtils.replaceUrlSpans( infoText ) );
                infoView.setMovementMethod( new SafeLinkMovementMethod( m() ) );
            }
        }
        return rootView;
    }

    @Override
    public void D()
    {
        I = true;
    }

    @Override
    public void z( Bundle savedInstanceState )
    {
        super.z( savedInstanceState );
        Bundle args = this.l;
        // This runs whether or not there is saved state, because infoText is not written to any
        // bundle here; a missing key leaves infoText null.
        if ( args != null )
            infoText = args.getCharSequence( "infoText" );
    }
}
