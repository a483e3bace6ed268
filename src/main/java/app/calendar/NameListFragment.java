/*
 * Loads a list of AreaInfo entries from a web service URI given in a Bundle, shows them sorted for
 * the current UI language, and filters them as the user types. z reads the URI. A builds the views
 * and either reuses the static cachedItems when a saved Bundle is present or starts a request. A
 * swipe-to-refresh gesture repeats the request through onRefresh. loadItems hands its outcome to a
 * WebServiceResponseHandler built with this fragment, and showItems replaces the adapter and
 * reapplies any search text already typed.
 */
package app.calendar;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.loopj.android.http.AsyncHttpClient;

import de.privano.muellkalender.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import push.WebServiceResponseHandler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import tasks.SwitchRunnable;

public class NameListFragment extends Fragment implements OnRefreshListener {
    /**
     * Relative service path read in z; if it is null or empty, loadItems reports the wsoffline
     * error.
     */
    public String uri = null;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public EditText searchField = null;
    public ListView listView = null;
    public ReminderListAdapter adapter = null;
    /**
     * Shared by all instances and read under the NameListFragment class lock.
     */
    public static List cachedItems;

    @Override
    public final View A(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.name_list_fragment, viewGroup, false);
        if (view == null) {
            return view;
        }
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        this.swipeRefresh = swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
            this.swipeRefresh.setColorSchemeResources(R.color.orange_point, R.color.orange_point_light);
        }
        // Starts with the progress bar hidden; loadItems shows it.
        setLoading(false);
        this.searchField = (EditText) view.findViewById(R.id.editSearch);
        this.listView = (ListView) view.findViewById(R.id.listView);
        EditText editText = this.searchField;
        if (editText != null) {
            // Kind 0 makes each keystroke filter this fragment's adapter.
            editText.addTextChangedListener(new FieldWatcher(0, this));
        }
        List list = null;
        // The cache is used only when a saved Bundle is passed in; a fresh start always fetches.
        if (bundle != null) {
            synchronized (NameListFragment.class) {
                list = cachedItems;
            }
        }
        // A missing or empty cache falls back to a network load.
        if (list == null || list.isEmpty()) {
            loadItems();
            return view;
        }
        showItems(list);
        return view;
    }

    @Override
    public final void D() {
        // Marks the lifecycle call as handled without running the superclass body
        I = true;
    }

    public final void showItems(List list) {
        LocalizedName o;
        // Without a listView nothing happens, not even the adapter replacement.
        if (this.listView != null) {
            Context context = m();
            boolean isGermanUi = AppUtils.isGermanUi();
            Collator instance = Collator.getInstance(Locale.GERMAN);
            ArrayList<AreaInfo> arrayList = new ArrayList<>(list.size());
            for (int i = 0; i < list.size(); i++) {
                AreaInfo o2 = (AreaInfo) list.get(i);
                // Entries with no area, or with a null or empty name in the current language, are
                // dropped; for example, three entries where one has an empty germanName give two
                // rows on a German UI.
                if (o2 != null && (o = o2.area) != null) {
                    String name = isGermanUi ? o.germanName : o.fallbackName;
                    if (name != null && !name.isEmpty()) {
                        arrayList.add(o2);
                    }
                }
            }
            // The German Collator is used for both languages; only the compared field changes with
            // isGermanUi.
            Collections.sort(arrayList, new NameComparator(instance, isGermanUi));
            this.adapter = new ReminderListAdapter(context, arrayList);
            this.listView.setAdapter(this.adapter);
            EditText editText = this.searchField;
            if (editText != null) {
                Editable text = editText.getText();
                if (text != null) {
                    String obj = text.toString();
                    if (!obj.isEmpty()) {
                        // Text typed before the data arrived is applied to the new adapter, so the
                        // list matches what the search field shows.
                        ReminderListAdapter reminderListAdapter = this.adapter;
                        reminderListAdapter.searchQuery = obj.toString();
                        reminderListAdapter.getFilter().filter(obj);
                    }
                }
            }
        }
    }

    @Override
    public final void onRefresh() {
        loadItems();
    }

    public final void loadItems() {
        setLoading(true);
        String str = this.uri;
        String string;
        WebServiceResponseHandler responseHandler = new WebServiceResponseHandler(this);
        Context context = m();
        if (str != null && !str.isEmpty()) {
            try {
                AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
                // 30 second timeout, with the response requested as gzip-compressed JSON.
                asyncHttpClient.setTimeout(30000);
                asyncHttpClient.addHeader("Accept", "application/json");
                asyncHttpClient.addHeader("Accept-Encoding", "gzip");
                // Asynchronous: loadItems returns at once, and the ContentResponseHandler receives
                // the reply together with responseHandler.
                asyncHttpClient.get(WebService.expandBaseUri(context, str), new ContentResponseHandler(responseHandler, context, 0));
                return;
            } catch (Exception e) {
                String message = e.getMessage();
                responseHandler.onError(999, message);
                return;
            }
        } else {
            // Without a context the error message is an empty string.
            if (context != null) {
                string = context.getResources().getString(R.string.wsoffline);
            } else {
                string = "";
            }
            responseHandler.onError(999, string);
            return;
        }
    }

    public final void setLoading(boolean z) {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout != null) {
            // The swipe layout's update is posted to its message queue rather than run here.
            swipeRefreshLayout.post(new SwitchRunnable(3, this));
        }
        ProgressBar progressBar2 = this.progressBar;
        if (progressBar2 != null) {
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, which keeps the bar's space in the
            // layout.
            progressBar2.setVisibility(z ? 0 : 4);
        }
    }

    @Override
    public final void z(Bundle bundle) {
        super.z(bundle);
        // When the Bundle in l is null, uri stays null.
        Bundle bundle2 = this.l;
        if (bundle2 != null) {
            this.uri = bundle2.getString("uri");
        }
    }
}
