/*
 * One callback class serving several unrelated interfaces; the constructor used decides what
 * target holds and so which methods may be called. Built with a WeakReference to a
 * ServiceListFragment, as ServiceListFragment.loadItems does, onError, onFinish, onSuccess and
 * onListLoaded hide the progress bar and then show an error toast or the fetched list. The fetched
 * list is also stored in ServiceListFragment.savedItems, so a recreated fragment can show it
 * without a new download. Every other method casts target to the type it needs, so calling one on
 * an instance built for a different use throws ClassCastException.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/*
 * Wird aufgerufen, wenn die Muellabfuhrliste verfügbar ist.
 */
public final class ServiceCallback implements WebCallback, N2.a_2, O.s_2, k1.M_2
{
    /**
     * Depending on the constructor, this is a DatabaseAccess, a WeakReference to a
     * ServiceListFragment, the G0.a_2.a listener, or any object passed in.
     */
    public final Object target;

    public ServiceCallback( EditText editText )
    {
        common.Preconditions.checkNotNull( editText, "editText cannot be null" );
        target = new DatabaseAccess( editText );
    }

    /**
     * Only a weak reference is kept, so a pending request does not keep the fragment reachable;
     * once it is collected, the callbacks just log.
     */
    public ServiceCallback( ServiceListFragment fragment )
    {
        target = new WeakReference<>( fragment );
    }

    public ServiceCallback()
    {
        l2.e_2 listener = G0.a_2.a;
        target = listener;
    }

    public ServiceCallback( Object target )
    {
        this.target = target;
    }

    public void onFailure( Exception errorDetails )
    {
        d2.h_2 httpCallFuture = (d2.h_2) target;
        s.c httpResult = new s.c( errorDetails );
        if ( s.h_2.n.c( httpCallFuture, null, httpResult ) )
            s.h_2.c( httpCallFuture );
    }

    @Override
    public void onError( int errorCode, String errorMessage )
    {
        // If the fragment is gone, only a debug log results; if it has no context, the progress
        // bar is still hidden but no toast is shown.
        ServiceListFragment mFragment = ( (WeakReference<ServiceListFragment>) target ).get();
        if ( mFragment != null )
        {
            mFragment.setLoading( false );
            Context context = mFragment.m();
            if ( context != null )
                Toast.makeText( context, errorMessage, Toast.LENGTH_LONG ).show();
        }
        else
            Log.d( ServiceCallback.class.getName(), "MuellServiceFragment is null" );
    }

    @Override
    public void d( String remoteUri, int responseCode, IOException exception, byte[] responseData, Map metaData )
    {
        ( (k1.f1_2) target ).l( remoteUri, responseCode, exception, responseData, metaData );
    }

    @Override
    public void onSuccess( Object result )
    {
        // A single result is wrapped in a one-element list so it takes the same path as a full
        // list.
        ParcelableItem info = (ParcelableItem) result;
        ArrayList<ParcelableItem> itemList = new ArrayList<>();
        itemList.add( info );
        onListLoaded( itemList );
    }

    /**
     * Builds a D0.b_2 from the clock supplied by the N2.a_2 in target and a map of three
     * priorities, each given two long values and a flag set. DEFAULT gets 30000 and 86400000,
     * HIGHEST gets 1000 and 86400000, and VERY_LOW gets 86400000 twice with DEVICE_IDLE.
     */
    @Override
    public Object get()
    {
        G0.b_2 clock = (G0.b_2) ( (N2.a_2) target ).get();

        HashMap<u0.d_2, D0.c> configurations = new HashMap<>();
        Set<D0.f> defaultFlags = Collections.emptySet();
        if ( defaultFlags == null )
            throw new NullPointerException( "Null flags" );
        configurations.put( u0.d_2.DEFAULT,
                new D0.c( 30000L, 86400000L /* 24 hrs */, defaultFlags ) );
        Set<D0.f> highestFlags = Collections.emptySet();
        if ( highestFlags == null )
            throw new NullPointerException( "Null flags" );
        configurations.put( u0.d_2.HIGHEST,
                new D0.c( 1000L, 86400000L /* 24 hrs */, highestFlags ) );
        if ( Collections.emptySet() == null )
            throw new NullPointerException( "Null flags" );
        Set<D0.f> veryLowFlags = Collections.unmodifiableSet(
                new HashSet<>( Arrays.asList( D0.f.DEVICE_IDLE ) ) );
        if ( veryLowFlags == null )
            throw new NullPointerException( "Null flags" );
        configurations.put( u0.d_2.VERY_LOW,
                new D0.c( 86400000L /* 24 hrs */, 86400000L /* 24 hrs */, veryLowFlags ) );

        if ( clock == null )
            throw new NullPointerException( "missing required property: clock" );

        // If u0.d_2 has more constants than the three entries put above, this throws
        // IllegalStateException.
        if ( configurations.keySet().size() < u0.d_2.values().length )
            throw new IllegalStateException( "Not all priorities have been configured" );

        new HashMap<>();
        return new D0.b_2( clock, configurations );
    }

    @Override
    public void onFinish()
    {
        ServiceListFragment mFragment = ( (WeakReference<ServiceListFragment>) target ).get();
        if ( mFragment != null )
            mFragment.setLoading( false );
        else
            Log.d( ServiceCallback.class.getName(), "MuellServiceFragment is null" );
    }

    @Override
    public O.x0_2 k( View view, O.x0_2 insets )
    {
        H1.u_2 navigationView = (H1.u_2) target;
        if ( navigationView.g == null )
            navigationView.g = new Rect();
        // Rect.set takes left, top, right and bottom, so the values from b, d, c and a become
        // those four sides.
        navigationView.g.set(
                insets.b(), insets.d(),
                insets.c(), insets.a() );
        H1.r_2 presenter = ( (NavigationView) navigationView ).n;
        int topInset = insets.d();
        // Top padding is recomputed only when the top inset changed. It is 0 while presenter.g has
        // children or presenter.C is false, and otherwise equals the inset; with no children, C
        // true and an inset of 24, the top padding becomes 24.
        if ( presenter.E != topInset )
        {
            presenter.E = topInset;
            int top = ( presenter.g.getChildCount() > 0 || !presenter.C ) ? 0 : presenter.E;
            View parent = presenter.f;
            parent.setPadding( 0, top, 0, parent.getPaddingBottom() );
        }
        View parent = presenter.f;
        // The bottom inset always becomes the bottom padding, whether or not the top changed.
        parent.setPadding( 0, parent.getPaddingTop(), 0, insets.a() );
        O.U_2.b( presenter.g, insets );
        O.u0_2 value = insets.a;
        navigationView.setWillNotDraw(
            value.j().equals( core.Insets.NONE ) || navigationView.f_2 == null );
        navigationView.postInvalidateOnAnimation();
        return value.c();
    }

    @Override
    public void onListLoaded( ArrayList fetchedItems )
    {
        ServiceListFragment mFragment = ( (WeakReference<ServiceListFragment>) target ).get();
        if ( mFragment != null )
        {
            mFragment.setLoading( false );

            // ServiceListFragment.A reads savedItems under this same class lock when it restores
            // after a state save. The list is replaced only while the fragment is still reachable.
            synchronized ( ServiceListFragment.class )
            {
                // the static variable holds the list of service notifications
                ServiceListFragment.savedItems = fetchedItems;
            }

            mFragment.showItems( fetchedItems );
        }
        else
            Log.d( ServiceCallback.class.getName(), "MuellServiceFragment is null" );
    }
}
