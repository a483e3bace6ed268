/*
 * A fragment that lists the locations of a LocationGroup passed in its arguments, with a search
 * field that filters the list and an optional info text. Cached locations are shown only when
 * their lastUpdated date equals today; otherwise the group's name is fetched through WebService
 * with a DelegatingCallback, and the progress bar is shown. showLocations writes the list and info
 * back into the group, stamped with today's date, so the shared _data object acts as a per-day
 * cache. Pull-to-refresh starts the same fetch without checking the cache.
 */
package app.calendar;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import action.ActionRunnable;
import de.privano.muellkalender.R;
import y.d_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import java.util.Date;
import java.util.List;

public class LocationListFragment extends Fragment implements OnRefreshListener {

    public LocationGroup _data;
    public ProgressBar progressBar;
    public EditText searchField;
    public ListView listView;
    public LocationListAdapter adapter;

    @Override
    public void z(Bundle savedInstanceState) {
        super.z(savedInstanceState);

        Bundle args = this.l;
        if (args != null) {
            _data = args.getParcelable("standorte");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mitwirkendeinfo, container, false);
        if (view != null) {
            progressBar = (ProgressBar) view.findViewById(R.id.toolbar_progress);
            // The progress bar starts hidden and is shown only when a fetch is needed.
            setProgressVisible(false);

            searchField = (EditText) view.findViewById(R.id.input_searchText);
            listView = (ListView) view.findViewById(R.id.list_locations);

            if (searchField != null) {
                searchField.addTextChangedListener(new FieldWatcher(1, this));
            }

            List items = null;
            InfoText info = null;
            if (_data != null) {
                // check data
                if (_data.lastUpdated != null) {
                    Date today = AppUtils.getToday();
                    if (_data.lastUpdated.compareTo(today) != 0) {
                        _data.locations = null;
                        _data.lastUpdated = null;
                    }
                }
                items = _data.locations;
            }

            // An empty cached list counts as missing and also triggers a fetch.
            if (items != null && !items.isEmpty()) {
                if (_data != null) {
                    info = _data.info;
                }
                // show data
                showLocations(items, info, view);
            } else {
                setProgressVisible(true);

                // With a null _data the progress bar stays visible and no request is sent.
                if (_data != null) {
                    DelegatingCallback callback = new DelegatingCallback(this);
                    WebService.fetchUrl(_data.name, callback, m());
                }
            }
        }

        return view;
    }

    /**
     * Stores the items and info in _data with today's stamp, then installs a new adapter. If a
     * search text is already typed, it applies that text to the new adapter's filter again, so a
     * reload keeps the user's filter. A null root falls back to K.
     */
    public final void showLocations(List items, InfoText info, View root) {
        if (_data != null) {
            _data.locations = items;
            _data.lastUpdated = AppUtils.getToday();

            _data.info = info;
        }

        if (listView != null) {
            LocationListAdapter module = new LocationListAdapter(m(), -1, items);
            // context2 is reset to empty for the new adapter and set to the search text only when
            // one exists.
            module.context2 = "";
            module.matcher = new ActionRunnable(2);
            adapter = module;
            listView.setAdapter(module);
            if (searchField != null) {
                Editable text = searchField.getText();
                if (text != null) {
                    String searchText = text.toString();
                    if (!searchText.isEmpty()) {
                        module = adapter;
                        module.context2 = searchText;
                        Filter f = adapter.getFilter();
                        f.filter(searchText);
                    }
                }
            }
        }

        View panel = root;
        if (panel == null) {
            panel = K;
        }
        if (panel != null) {
            CharSequence message = null;
            if (info != null) {
                message = info.getDisplayText();
            }
            TextView edit;
            View lay;
            // A non-empty info text is shown with SafeLinkMovementMethod after replaceUrlSpans,
            // and the divider is made visible. Otherwise field c of the guideline's layout params
            // is set to 1.0F and the divider is hidden.
            if (message != null && message.length() != 0) {
                edit = (TextView) panel.findViewById(R.id.text_maininfo);
                edit.setMovementMethod(new SafeLinkMovementMethod(m()));
                edit.setText(AppUtils.replaceUrlSpans(message));
                lay = panel.findViewById(R.id.infodivider);
                lay.setVisibility(View.VISIBLE);
            } else {
                Guideline guide = (Guideline) panel.findViewById(R.id.main_guideline);
                d_2 params = (d_2) guide.getLayoutParams();
                params.c = 1.0F;
                guide.setLayoutParams(params);

                lay = panel.findViewById(R.id.infodivider);
                lay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * INVISIBLE, not GONE, is used to hide the bar.
     */
    public final void setProgressVisible(boolean value) {
        if (progressBar != null) {
            progressBar.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // interface callback
    @Override
    public void onRefresh() {
        setProgressVisible(true);
        if (_data != null) {
            DelegatingCallback callback = new DelegatingCallback(this);
            WebService.fetchUrl(_data.name, callback, m());
        }
    }
}
