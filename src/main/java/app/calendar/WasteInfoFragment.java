/*
 * Fragment that shows the text of a RouteEntry passed in its arguments under the key muell_info,
 * requesting it when the entry has no route yet. z reads the entry. A inflates the view, hooks up
 * swipe-to-refresh, and then either calls loadInfo or shows the route text at once; onRefresh
 * calls loadInfo again. loadInfo sends a GET for the entry's label, expanded by
 * WebService.expandBaseUri, through an ArticleResponseHandler with a FragmentCallback. Any failure
 * before the request is sent goes to that callback's onError with code 999.
 */
package app.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.loopj.android.http.AsyncHttpClient;

import de.privano.muellkalender.R;

import java.util.concurrent.TimeUnit;

public class WasteInfoFragment extends androidx.fragment.app.Fragment implements SwipeRefreshLayout.OnRefreshListener
{
    public TextView infoView = null;
    public ProgressBar progressBar = null;
    public SwipeRefreshLayout refreshLayout = null;
    /**
     * Set in z from the arguments; label is the uri that loadInfo requests, and route is the
     * InfoText that showInfoText displays.
     */
    public RouteEntry wasteInfo = null;

    @Override
    public View A( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View rootView = inflater.inflate( R.layout.fragment_waste_info, container, false );
        if ( rootView != null )
        {
            progressBar = rootView.findViewById( R.id.waste_info_progress );
            refreshLayout = rootView.findViewById( R.id.swipeRefreshLayout );
            if ( refreshLayout != null )
            {
                refreshLayout.setOnRefreshListener( this );
                refreshLayout.setColorSchemeResources( R.color.refresh_color_1, R.color.refresh_color_2 );
            }
            setLoading( false );
            infoView = rootView.findViewById( R.id.infoTextView );
            if ( infoView != null )
            {
                infoView.setTextIsSelectable( true );
                infoView.setMovementMethod( new SafeLinkMovementMethod( this.m() ) );
            }
            // When the arguments already carried route text, no request is made and the text is
            // rendered directly.
            if ( wasteInfo == null || wasteInfo.route == null )
                loadInfo();
            else
                showInfoText();
        }
        return rootView;
    }

    @Override
    public void D()
    {
        I = true;
    }

    public final void loadInfo()
    {
        setLoading( true );
        if ( wasteInfo != null )
        {
            String uri = wasteInfo.label;
            FragmentCallback callback = new FragmentCallback( this );
            Context context = this.m();
            String error = "";
            // A null or empty label never reaches the client. It is reported with the
            // unknown-error string, or with an empty message when there is no context.
            if ( uri != null && !uri.isEmpty() )
            {
                try
                {
                    AsyncHttpClient client = new AsyncHttpClient();
                    // TimeUnit gives 30000 milliseconds, cast to int for setTimeout.
                    client.setTimeout( (int)TimeUnit.SECONDS.toMillis( 30 ) );
                    client.addHeader( "Accept", "application/json" );
                    client.addHeader( "Accept-Encoding", "gzip" );
                    client.get( WebService.expandBaseUri( context, uri ), new ArticleResponseHandler( callback, context, 2 ) );
                    // Returning here skips the onError below; results then arrive only through the
                    // response handler.
                    return;
                }
                catch ( Exception ex )
                {
                    error = ex.getMessage();
                }
            }
            else if ( context != null )
                error = context.getResources().getString( R.string.unbekannter_fehler );
            // Reached after a thrown exception, with its message, or after the empty-label case.
            // ServiceListFragment.loadItems uses the same code 999 for its own failures.
            callback.onError( 999, error );
        }
    }

    /**
     * The posted Runnable runs on the view's queue and clears the swipe spinner whatever isLoading
     * is, so only the progress bar's visibility follows isLoading.
     */
    public final void setLoading( final boolean isLoading )
    {
        if ( refreshLayout != null )
        {
            refreshLayout.post( new Runnable()
            {
                @Override
                public void run()
                {
                    refreshLayout.setRefreshing( false );
                }
            } );
        }
        if ( progressBar != null )
            progressBar.setVisibility( isLoading ? ProgressBar.VISIBLE : ProgressBar.INVISIBLE );
    }

    @SuppressWarnings( "deprecation" )
    public final void showInfoText()
    {
        // A missing wasteInfo or route sets empty text, so earlier content does not stay on
        // screen.
        InfoText infoText = ( wasteInfo != null ) ? wasteInfo.route : null;
        if ( infoText != null )
            infoView.setText( AppUtils.replaceUrlSpans( infoText.getDisplayText() ) );
        else
            infoView.setText( "" );
    }

    @Override
    public void onRefresh()
    {
        loadInfo();
    }

    @Override
    public void z( Bundle savedInstanceState )
    {
        super.z( savedInstanceState );
        Bundle args = this.l;
        // Unlike ServiceListFragment, this runs with or without saved state, so the arguments set
        // wasteInfo on every creation; a missing key leaves it null.
        if ( args != null )
            wasteInfo = args.getParcelable( "muell_info" );
    }
}
