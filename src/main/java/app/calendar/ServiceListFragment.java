package app.calendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.loopj.android.http.AsyncHttpClient;

import de.privano.muellkalender.BestellungActivity;
import de.privano.muellkalender.MuellAblagerungMeldungActivity;
import de.privano.muellkalender.MuellAnmeldungActivity;
import de.privano.muellkalender.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/*
 * Liste der Muellkalender Servicemeldungen.
 */
public class ServiceListFragment extends androidx.fragment.app.Fragment implements SwipeRefreshLayout.OnRefreshListener
{
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    public ListView listView = null;
    public MultiTypeListAdapter adapter = null;

    // Zwischenspeicher der geladenen Daten waehrend der Ausfuehrung
    public static List savedItems;
    public String pendingUri = null; // temporarily remember a uri

    @Override
    public View A( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate( R.layout.fragment_service_list, container, false );
        if ( rootView != null )
        {
            progressBar = rootView.findViewById( R.id.service_progress );
            refreshLayout = rootView.findViewById( R.id.swipeRefreshLayout );
            if ( refreshLayout != null )
            {
                refreshLayout.setOnRefreshListener( this );
                refreshLayout.setColorSchemeResources( R.color.refresh_color_1, R.color.refresh_color_2 );
            }
            setLoading( false );
            listView = rootView.findViewById( R.id.muellListView );
            if ( listView != null )
                listView.setOnItemClickListener( new ItemClickListener2( 2, this /* callback */ ) );

            boolean loadItems = true;

            // Wiederherstellung eines Ausgangszustands nach Bildschirmdrehung.
            // Liste muss NICHT neu geladen werden!
            if ( savedInstanceState != null )
            {
                List items = null;
                // the static variable holds the list of service notifications
                synchronized ( ServiceListFragment.class )
                {
                    items = ServiceListFragment.savedItems;
                }
                if ( items != null && !items.isEmpty() )
                {
                    loadItems = false; // restore items from saved data
                    showItems( items );
                }
            }
            if ( loadItems )
                loadItems();
        }
        androidx.activity.k_2 dispatcher
                = P();
        androidx.fragment.app.Q_2 lifecycleOwner = T;
        // This throws only if the view lifecycle owner is absent; the menu handler is bound to it
        // so it is removed along with the view.
        if ( lifecycleOwner == null )
            throw new IllegalStateException( "Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()" );
        dispatcher.k( new MenuActionHandler( 1, this ),
                lifecycleOwner );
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
        // pendingUri is taken only on first creation, so after a rotation the preselected item
        // does not open again.
        if ( args != null && savedInstanceState == null )
            pendingUri = args.getString( "uri_to_open" );
    }

    /*
     * Oeffnet ein Fenster dessen Typ von dem ParcelableItem-Wert ausgewertet wird.
     * @param pos  Position des Listeneintrages, der geoeffnet werden soll.
     * @return  TRUE, wenn Eintrag erfolgreich geoeffnet wurde.
     */
    public final boolean openItem( int pos )
    {
        ParcelableItem currentItem;
        if ( adapter != null )
            currentItem = (ParcelableItem) adapter.items.get( pos );
        else
            currentItem = null;
        if ( listView != null )
            // make sure only a single item is highlighted after return from
            // sub window
            listView.setItemChecked( pos, false );
        if ( currentItem != null )
        {
            // Order matters if these types are subclasses of one another: the first matching
            // instanceof branch wins.
            if ( currentItem instanceof SimpleInfoEntry )
            {
                // starte die Anmeldung
                SimpleInfoEntry service = (SimpleInfoEntry) currentItem;
                Context ctx = m();
                Intent intent = new Intent( ctx,
                        MuellAnmeldungActivity.class );
                LocalizedName ln;
                ln = service.location;
                if ( ln != null )
                    intent.putExtra( "ExtraTitle", ln );
                String intname = service.note;
                if ( intname != null )
                    intent.putExtra( "ExtraInternerName", intname );
                intname = service.name;
                if ( intname != null )
                    intent.putExtra( "ExtraUri", intname );
                intent.putExtra( "ZeigeGegenstaendeFormular", true );
                W( intent );
                return true;
            }
            else if ( currentItem instanceof DisposalItem )
            {
                // starte die Meldung einer Muellablagerung
                DisposalItem disposal = (DisposalItem) currentItem;
                Context ctx = m();
                Intent intent = new Intent( ctx,
                        MuellAblagerungMeldungActivity.class );
                LocalizedName ln = disposal.location;
                if ( ln != null )
                    intent.putExtra( "ExtraTitle", ln );
                intent.putExtra( "ExtraInternerName",
                        "ablagerung" );
                String intname = disposal.name;
                if ( intname != null )
                    intent.putExtra( "ExtraUri", intname );
                W( intent );
                return true;
            }
            else if ( currentItem instanceof AbstractBaseItem )
            {
                // nichts zu tun
                return true;
            }
            else if ( currentItem instanceof OrderInfo )
            {
                // starte die Activity "Behälter Bestellung"
                OrderInfo bestellung = (OrderInfo) currentItem;
                Context ctx = m();
                Intent intent = new Intent( ctx,
                        BestellungActivity.class );
                LocalizedName ln = bestellung.location;
                if ( ln != null )
                    intent.putExtra( "ExtraTitle", ln );
                String intname = bestellung.orderNumber;
                if ( intname != null )
                    intent.putExtra( "ExtraInternerName", intname );
                intname = bestellung.name;
                if ( intname != null )
                    intent.putExtra( "ExtraUri", intname );
                W( intent );
                return true;
            }
        }
        else
        {
            // A null item shows an error and returns false, which keeps the list open.
            Toast.makeText( m(), p().getString( R.string.unbekannter_fehler ),
                    Toast.LENGTH_LONG ).show();
        }
        return false;
    }

    public final void loadItems()
    {
        // we have no data so we need to download the list!
        // start the downloading
        setLoading( true );

        ServiceCallback callback = new ServiceCallback( this );
        Context context = this.m();
        String error = "";
        try
        {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout( (int) TimeUnit.SECONDS.toMillis( 30 ) );
            client.addHeader( "Accept", "application/json" );
            client.addHeader( "Accept-Encoding", "gzip" );
            // The request goes to the base uri followed by "service"; success and failure arrive
            // through the ServiceCallback.
            client.get(
                    WebService.getBaseUri( context ) + "service",
                    new ModifiedResponseHandler( callback, context, 0 ) );
        }
        catch ( Exception ex )
        {
            error = ex.getMessage();
            // Only a synchronous failure lands here, reported under the code 999 like in
            // WasteInfoFragment.
            callback.onError( 999, error );
        }
    }

    public final void showItems( List items )
    {
        // filter all known and valid service items
        Context context = m();
        ArrayList<ParcelableItem> filteredItems = new ArrayList<>();
        // Items without a non-empty localized name are dropped, so adapter positions refer to the
        // filtered list, not to the input.
        for ( Object item1 : items )
        {
            ParcelableItem item = (ParcelableItem) item1;
            if ( item != null )
            {
                LocalizedName location = item.location;
                if ( location != null && location.getLocalizedName() != null
                        && !location.getLocalizedName().isEmpty() )
                    filteredItems.add( item );
            }
        }
        adapter = new MultiTypeListAdapter(
                context, -1, filteredItems,
                1 );
        // listView must be non-null here, although it is checked when it is assigned.
        listView.setAdapter( adapter );
        // bei uri Vorselektion -> Liste ueberspringen
        if ( pendingUri != null )
        {
            for ( int i = 0; i < adapter.items.size(); i++ )
            {
                ParcelableItem item = (ParcelableItem) adapter.items.get( i );
                if ( item != null )
                {
                    String uri = item.name;
                    // the pending uri must contain a base uri
                    // the menu item uri might be abbreviated
                    // we need to check different expanded base uris!
                    // 1st: expand the abbreviated uri
                    String wgetUri = WebService.expandBaseUri( this.m(), uri );
                    // 2nd: abbreviate the expanded uri
                    String abbrUri = WebService.abbreviateBaseUri( this.m(), wgetUri );
                    // 3rd: get rid of the embedded base uri string
                    // abbrUri should be a relative local afterwards
                    String localUri = ( abbrUri != null )
                            ? abbrUri.replace( "<BASEURI>", "" )
                            : wgetUri;
                    //note: at least one of them must imply we have a valid entry in our menu
                    if ( ( wgetUri != null && wgetUri.compareTo( pendingUri ) == 0 )
                            || ( localUri != null && !localUri.isEmpty()
                            && pendingUri.endsWith( localUri ) ) )
                    {
                        // if openItem returns false, the list is shown
                        // instead and will stay open
                        if ( openItem( i ) )
                        {
                            Activity activity = k();
                            if ( activity != null )
                                // close activity
                                activity.finish();
                        }
                        // item uri and pending uri matched -> show the sub window instead
                        break;
                    }
                }
            }
            // When a uri was preselected, the hint dialog below is never shown, whether or not
            // anything matched.
            return;
        }
        // Den ServiceNachrichten Hinweis anzeigen, wenn es aktuelle Nachrichten gibt
        context = m();
        if ( context == null )
            return;
        String language = context.getString( R.string.option_service_hinweis );
        // Continues only when the string resource equals "ja", ignoring case, so the hint is
        // turned on or off through resources.
        if ( language.compareToIgnoreCase( "ja" ) != 0 )
            return;
        AlarmRegistry registry = AlarmRegistry.getInstance();
        Context ctx = m();
        boolean hasEntries = false;
        // Locked because the registry singleton is shared across callers.
        synchronized ( registry )
        {
            List recentEntries = registry.loadMessages( ctx, false );
            hasEntries = ( ( recentEntries != null ) && !recentEntries.isEmpty() );
        }
        if ( !hasEntries )
            return;
        // if SERVICE_NACHRICHTEN_HINWEIS was not shown yet ...
        context = m();
        if ( context != null )
        {
            SharedPreferences settings =
                    context.getSharedPreferences(
                            "MuellkalenderSettings",
                            Context.MODE_PRIVATE );
            // Stops once the user has confirmed the hint; that flag is written by
            // ActionClickListener2 under the same name.
            if ( settings != null && settings.getBoolean(
                    "serviceNachrichtenHinweisShown", false ) )
                return;
        }
        // ... show hint dialog!
        context = m();
        AlertDialog.Builder builder = new AlertDialog.Builder( context );
        builder.setTitle( R.string.hinweis );
        builder.setMessage( R.string.hinweis_service_nachrichten );
        builder.setCancelable( false );
        // ok button means "do not show again" will be stored
        builder.setPositiveButton( R.string.ok, new ActionClickListener2( 4, this ) );
        builder.show();
    }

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

    @Override
    public void onRefresh()
    {
        // start loading the service items
        loadItems();
    }
}
