/*
 * Shows the waste information list. Entries are fetched from the web service's "info" path, or
 * taken from the static cache after recreation, and entries without a display name are dropped. A
 * tapped entry opens according to its type. In two-pane layouts, detected by a fragment_container
 * view, entries open as fragments in that container; otherwise each type starts its own activity,
 * and link entries go to an external viewer. A URI passed in the arguments opens the matching
 * entry once the list is shown, and the swipe gesture reloads the list.
 */
package app.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.loopj.android.http.AsyncHttpClient;

import de.privano.muellkalender.MuellABCActivity;
import de.privano.muellkalender.MuellInfoHTMLActivity;
import de.privano.muellkalender.MuellInfoStandorteActivity;
import de.privano.muellkalender.MuellInfoStandorteMapsActivity;
import de.privano.muellkalender.MuellInfoTermineActivity;
import de.privano.muellkalender.MuellInfoTextActivity;
import de.privano.muellkalender.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WasteInfoListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
    public ListView listView=null;

    /**
     * Shared by all instances and read under the class lock, so a recreated fragment can show the
     * last list without a new request.
     */
    public static List cachedItems=null;

    public MultiTypeListAdapter adapter=null;

    /**
     * URI to open once the list is shown. When it is null, no entry is matched, and in two-pane
     * mode the first in-app entry opens instead.
     */
    public String pendingUri=null;

    /**
     * True when the layout has a fragment_container view; it decides between fragments in that
     * container and separate activities.
     */
    public boolean twoPane=false;

    public ProgressBar progressBar=null;

    public SwipeRefreshLayout swipeRefresh=null;
       
    @Override
    public final void z(Bundle savedInstanceState)
    {
        super.z(savedInstanceState);
        Bundle argBundle=this.l;
        // Read only on first creation, so a recreated fragment does not open the requested entry a
        // second time.
        if(argBundle != null && savedInstanceState == null)
            pendingUri=argBundle.getString("uri_to_open");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.waste_info_list_fragment, container, false);     
        List tmpList=null;
        if(view != null) {
            progressBar=(ProgressBar) view.findViewById(R.id.progress_bar);
            swipeRefresh=(SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
            if(swipeRefresh != null) {
                swipeRefresh.setOnRefreshListener(this);
                swipeRefresh.setColorSchemeResources(
                        R.color.primary,
                        R.color.secondary
                );
            }
            // The spinner is hidden first; loadInfo shows it again when a request starts.
            setLoading(false);
            listView=(ListView) view.findViewById(R.id.listView);
            if(listView != null)
                listView.setOnItemClickListener(new ItemClickListener2(0,this));
            // The cache is used only when restoring from saved state. A fresh fragment always
            // loads from the network, and so does a restore with an empty or null cache.
            if(savedInstanceState != null) {
                synchronized(WasteInfoListFragment.class) {
                    tmpList=cachedItems;
                }
            }
            if(tmpList != null && !tmpList.isEmpty())
                showItems(tmpList);
            else
                loadInfo();
            twoPane=(view.findViewById(R.id.fragment_container) != null);
        }
        return view;
    }

    @Override
    public final void D() {
        I = true;
    }

    public final void loadInfo()
    {
        setLoading(true);
        // The loader holds the fragment only through a WeakReference, so a pending response does
        // not keep a closed fragment reachable.
        InfoLoader loader=new InfoLoader();
        loader.contentInfo=new WeakReference<WasteInfoListFragment>(this);
        Context ctx=m();
        try {
            AsyncHttpClient client=new AsyncHttpClient();
            // 30000 ms is 30 seconds. The request asks for gzip-compressed JSON from the base URI
            // plus "info".
            client.setTimeout(30000);
            client.addHeader("Accept","application/json");
            client.addHeader("Accept-Encoding","gzip");
            client.get(WebService.getBaseUri(ctx)+"info",new InfoHandler(loader,ctx,0));
        }
        catch(Exception e) {
            // Any failure while building or sending the request goes to the loader's error path,
            // with code 999 and the exception message.
            loader.onError(999,e.getMessage());
        }
    }

    public final void showItems(List items)
    {
        Context ctx=m();
        // Keeps only entries with a non-empty localized name: a null entry, or one whose name
        // resolves to "", is dropped.
        List filteredItems=new ArrayList();
        Iterator iter=items.iterator();
        while(iter.hasNext()) {
            BaseState item=(BaseState) iter.next();
            if(item != null && item.name != null && item.name.getLocalizedName() != null && !item.name.getLocalizedName().isEmpty())
                filteredItems.add(item);
        }
        adapter=new MultiTypeListAdapter(ctx,-1,filteredItems,0);
        listView.setAdapter(adapter);
        // Each entry's text is expanded to a full URI and also abbreviated, with "<BASEURI>"
        // removed. An entry matches if its full URI equals the pending one, or if the pending URI
        // ends with the non-empty short form. Only the first match is opened.
        if(pendingUri != null) {
            iter=adapter.items.iterator();
            // index starts at -1 and is increased before each item, so it equals the item's
            // position in adapter.items.
            int index=-1;
            while(iter.hasNext()) {
                ++index;
                BaseState item=(BaseState) iter.next();
                if(item != null) {
                    String dispUri=item.getText();
                    String uri=WebService.expandBaseUri(m(),dispUri);
                    String dispUri2=WebService.abbreviateBaseUri(m(),uri);
                    // If abbreviation yields null, the full URI is used as the suffix instead.
                    if(dispUri2 != null)
                        dispUri2=dispUri2.replace("<BASEURI>","");
                    else
                        dispUri2=uri;
                    if((uri != null && uri.compareTo(pendingUri) == 0) || (dispUri2 != null && !dispUri2.isEmpty() && pendingUri.endsWith(dispUri2))) {
                        boolean haveDetailsFragment=openItem(index);
                        // In single-pane mode the opened entry runs in its own activity, so the
                        // activity from k() is finished and only that screen remains.
                        if(haveDetailsFragment && !twoPane) {
                            Activity act=k();
                            if(act != null)
                                act.finish();
                        }
                        break;
                    }
                }
            }
        }
        else if(twoPane) {
            iter=adapter.items.iterator();
            int index=-1;
            while(iter.hasNext()) {
                ++index;
                BaseState item=(BaseState) iter.next();
                if(item != null && !(item instanceof ParcelableState)) {
                    openItem(index);
                    break;
                }
            }
        }
    }

    /**
     * Swipe-to-refresh always fetches from the network; the static cache is not consulted.
     */
    @Override
    public final void onRefresh()
    {
        loadInfo();
    }

    /**
     * Opens the entry at index, which must lie within adapter.items when an adapter is set, and
     * returns true when a type branch ran. The row is unchecked first and checked again only for
     * entries shown inside the app, so link entries stay unchecked. The first matching instanceof
     * test wins. openLink catches its own errors, so true does not mean a viewer was found. A null
     * entry, an unknown type or an exception returns false.
     */
    public final boolean openItem(int index)
    {
        BaseState item=null;
        if(adapter != null)
            item=(BaseState) adapter.items.get(index);
        if(listView != null)
            listView.setItemChecked(index,false);
        if(item != null) {
            try {
                if(item instanceof UriScheduleItem) {
                    if(listView != null)
                        listView.setItemChecked(index,true);
                    openAbcPage((UriScheduleItem) item);
                    return true;
                }
                else if(item instanceof RouteEntry) {
                    if(listView != null)
                        listView.setItemChecked(index,true);
                    openTextInfo((RouteEntry) item);
                    return true;
                }
                else if(item instanceof ParcelableState) {
                    openLink((ParcelableState) item);
                    return true;
                }
                else if(item instanceof LocationGroup) {
                    if(listView != null)
                        listView.setItemChecked(index,true);
                    openLocations((LocationGroup) item);
                    return true;
                }
                else if(item instanceof Standort) {
                    if(listView != null)
                        listView.setItemChecked(index,true);
                    openDates((Standort) item);
                    return true;
                }
                else if(item instanceof HtmlInfoEntry) {
                    if(listView != null)
                        listView.setItemChecked(index,true);
                    openInfo((HtmlInfoEntry) item);
                    return true;
                }
            }
            catch(Exception e) {
                // Failures while opening are logged and shown as an internal-error toast, and the
                // method then returns false.
                Log.e(getClass().getName(),"openMuellInfo failed",e);
                AppUtils.showToast(m(),R.string.message_app_internal_error);
            }
        }
        else {
            // A missing entry or adapter shows the same internal-error message as a long toast.
            Context ctx=m();
            String message=p().getString(R.string.message_app_internal_error);
            if(ctx != null && message != null) {
                Toast toast=Toast.makeText(ctx,message,Toast.LENGTH_LONG);
                if(toast != null)
                    toast.show();
            }
        }
        return false;
    }

    /**
     * Two-pane mode puts an AppointmentListFragment2 with the location under "termine" into
     * fragment_container. Single-pane mode starts MuellInfoTermineActivity with the same extra
     * key.
     */
    public final void openDates(Standort standort)
    {
        if(twoPane) {
            Fragment fragment=new AppointmentListFragment2();
            Bundle args=new Bundle();
            args.putParcelable("termine",standort);
            fragment.U(args);
            FragmentManager fragmentManager=l();
            FragmentTransaction fragmentTransaction=new FragmentTransaction(fragmentManager);
            fragmentTransaction.h(R.id.fragment_container,fragment);
            fragmentTransaction.e(false);
        }
        else {
            Context ctx=m();
            Intent intent=new Intent(ctx,MuellInfoTermineActivity.class);
            intent.putExtra("termine",standort);
            startActivity(intent);
        }
    }

    public final void openLocations(LocationGroup locations)
    {
        Context ctx=m();
        // A check result of 0 selects the map variant; any other result falls back to the plain
        // list fragment or activity.
        boolean haveMaps=(playservices.AvailabilityCheck.instance.checkAvailability(ctx, playservices.AvailabilityCheck.REQUIRED_VERSION) == 0);

        if(twoPane) {
            try {
                if(haveMaps) {
                    Fragment fragment=new LocationMapFragment();
                    Bundle args=new Bundle();
                    args.putParcelable("standorte",locations);
                    fragment.U(args);
                    FragmentManager fragmentManager=l();
                    FragmentTransaction fragmentTransaction=new FragmentTransaction(fragmentManager);
                    fragmentTransaction.h(R.id.fragment_container,fragment);
                    fragmentTransaction.e(false);
                }
                else {
                    Fragment fragment=new LocationListFragment();
                    Bundle args=new Bundle();
                    args.putParcelable("standorte",locations);
                    fragment.U(args);
                    FragmentManager fragmentManager=l();
                    FragmentTransaction fragmentTransaction=new FragmentTransaction(fragmentManager);
                    fragmentTransaction.h(R.id.fragment_container,fragment);
                    fragmentTransaction.e(false);
                }
            }
            catch(Exception e) {
                Log.e(getClass().getName(),"replace fragment failed",e);
                AppUtils.showToast(m(),R.string.message_app_internal_error);
            }
        }
        else {
            try {
                if(haveMaps) {
                    Intent intent=new Intent(m(),MuellInfoStandorteMapsActivity.class);
                    intent.putExtra("standorte",locations);
                    startActivity(intent);
                }
                else {
                    Intent intent=new Intent(m(),MuellInfoStandorteActivity.class);
                    intent.putExtra("standorte",locations);
                    startActivity(intent);
                }
            }
            catch(Exception e) {
                Log.e(getClass().getName(),"startActivity failed",e);
                AppUtils.showToast(m(),R.string.message_app_internal_error);
            }
        }
    }

    /**
     * In two-pane mode only the URI is passed, even when it is null. The activity path adds the
     * URI and title extras only when they are non-null.
     */
    public final void openAbcPage(UriScheduleItem schedule)
    {
        if(twoPane) {
            String abc=schedule.uri;
            Fragment abcFragment=new NameListFragment();
            Bundle args=new Bundle();
            args.putString("uri",abc);
            abcFragment.U(args);
            FragmentManager fragmentManager=l();
            FragmentTransaction fragmentTransaction=new FragmentTransaction(fragmentManager);
            fragmentTransaction.h(R.id.fragment_container,abcFragment);
            fragmentTransaction.e(false);
        }
        else {
            Context ctx=m();
            String abc=schedule.uri;
            LocalizedName title=schedule.name;
            String titleText=null;
            if(title != null)
                titleText=title.getLocalizedName();
            Intent intent=new Intent(ctx,MuellABCActivity.class);
            if(abc != null)
                intent.putExtra("uri",abc);
            if(titleText != null)
                intent.putExtra("title",titleText);
            startActivity(intent);
        }
    }

    public final void openTextInfo(RouteEntry entry)
    {
        if(twoPane) {
            Fragment fragment=new WasteInfoFragment();
            Bundle args=new Bundle();
            args.putParcelable("muell_info",entry);
            fragment.U(args);
            FragmentManager fragmentManager=l();
            FragmentTransaction fragmentTransaction=new FragmentTransaction(fragmentManager);
            fragmentTransaction.h(R.id.fragment_container,fragment);
            fragmentTransaction.e(false);
        }
        else {
            Context ctx=m();
            Intent intent=new Intent(ctx,MuellInfoTextActivity.class);
            intent.putExtra("muell_info",entry);
            startActivity(intent);
        }
    }

    /**
     * The page target travels as a Parcelable LocalizedName under "uri", not as a string. The
     * activity also gets the entry's title when it has one.
     */
    public final void openInfo(HtmlInfoEntry entry)
    {
        if(twoPane) {
            LocalizedName page=entry.target;
            Fragment fragment=new WebPageFragment();
            Bundle args=new Bundle();
            args.putParcelable("uri",page);
            fragment.U(args);
            FragmentManager fragmentManager=l();
            FragmentTransaction fragmentTransaction=new FragmentTransaction(fragmentManager);
            fragmentTransaction.h(R.id.fragment_container,fragment);
            fragmentTransaction.e(false);
        }
        else {
            Context ctx=m();
            LocalizedName page=entry.target;
            LocalizedName title=entry.name;
            String titleText=null;
            if(title != null)
                titleText=title.getLocalizedName();
            Intent intent=new Intent(ctx,MuellInfoHTMLActivity.class);
            if(page != null)
                intent.putExtra("uri",page);
            if(titleText != null)
                intent.putExtra("title",titleText);
            startActivity(intent);
        }
    }

    /**
     * Expands the payload to a full URI and opens it with ACTION_VIEW. A path whose last dot is
     * past position 0 and whose extension equals ".pdf" ignoring case, such as one ending in
     * plan.PDF, gets the application/pdf type. If no app handles that typed intent, setData
     * replaces it and clears the type, so any viewer can take the link.
     */
    public final void openLink(ParcelableState state)
    {
        Context ctx=m();
        // Without a context nothing is opened or shown.
        if(ctx == null)
            return;
        try {
            LocalizedName uri=state.payload;
            String uriStr=null;
            if(uri != null)
                uriStr=WebService.expandBaseUri(ctx,uri.getLocalizedName());
            if(uriStr != null) {
                Uri link=Uri.parse(uriStr);
                Intent intent=new Intent(Intent.ACTION_VIEW);
                String mimeType=null;
                if(link != null) {
                    String path=link.getPath();
                    if(path != null) {
                        int fileExtSep=path.lastIndexOf(".");
                        if(fileExtSep > 0) {
                            String fileExt=path.substring(fileExtSep);
                            if(fileExt.compareToIgnoreCase(".pdf") == 0)
                                mimeType="application/pdf";
                        }
                    }
                }
                if(mimeType != null && !mimeType.isEmpty()) {
                    intent.setDataAndType(link,mimeType);
                    boolean haveIntent=AppUtils.canResolveIntent(m(),intent);
                    if(!haveIntent)
                        intent.setData(link);
                }
                else
                    intent.setData(link);
                // If nothing can handle the final intent, or if opening throws, the user sees the
                // no-PDF-reader message, even for links that are not PDFs.
                if(intent.resolveActivity(ctx.getPackageManager()) != null)
                    startActivity(intent);
                else
                    AppUtils.showToast(ctx,R.string.message_no_pdf_reader);
            }
            else {
                // A payload that is missing, or that does not expand, is only logged.
                Log.e(getClass().getName(),"openLink internal error");
            }
        }
        catch(Exception e) {
            Log.e(getClass().getName(),"open link failed",e);
            AppUtils.showToast(ctx,R.string.message_no_pdf_reader);
        }
    }

    /**
     * The refresh indicator is updated through a task posted as C.a_2 rather than directly. The
     * progress bar uses INVISIBLE, which keeps its layout space while hidden.
     */
    public final void setLoading(boolean loading)
    {
        if(swipeRefresh != null) {
            swipeRefresh.post(new C.a_2(4,this));
        }
        if(progressBar != null)
            progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }
}
