/*
 * Shows one web page in a WebView inside a pull-to-refresh container. The uri field is filled from
 * the "uri" argument in z() and must be set before onCreateView, because the web view is
 * configured and loaded only when uri is non-null. Pulling down calls onRefresh, which reloads the
 * current page.
 */
package app.calendar;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import action.ActionRunnable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import compat.ColorResources;

import de.privano.muellkalender.R;

public class WebPageFragment extends Fragment implements OnRefreshListener
{
    /**
     * Stays null when no "uri" argument is given, which leaves the web view blank.
     */
    public LocalizedName uri = null;
    public SwipeRefreshLayout swipeRefresh;
    public WebView webView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_web_page, container, false);
        if (v != null)
        {
            this.swipeRefresh = v.findViewById(R.id.swipe_container);
            if (this.swipeRefresh != null)
            {
                this.swipeRefresh.setOnRefreshListener(this);
                this.swipeRefresh.setColorSchemeResources(R.color.refresh_color_1, R.color.refresh_color_2);
            }

            // Posting defers ActionRunnable to the view's message queue, so it runs after
            // onCreateView returns rather than during creation.
            if (this.swipeRefresh != null)
                this.swipeRefresh.post(new ActionRunnable(5, this));

            this.webView = v.findViewById(R.id.web_view);
            if (this.webView != null && this.uri != null)
            {
                Context context = m();
                if (context != null)
                    this.webView.setBackgroundColor(ColorResources.getColor(context, R.color.webview_background));
                else
                    this.webView.setBackgroundColor(0);
                this.webView.getSettings().setBuiltInZoomControls(true);
                this.webView.getSettings().setDisplayZoomControls(false);
                this.webView.setWebViewClient(new ExternalLinkWebViewClient(WebPageFragment.this));
                this.webView.getSettings().setSupportMultipleWindows(true);
                this.webView.setWebChromeClient(new ExternalLinkChromeClient());
                // LOAD_NO_CACHE makes each load go to the network, so a reload always shows
                // current server content.
                this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                String url = WebService.expandBaseUri(m(), this.uri.getLocalizedName());
                // In night mode pages from the own host are requested in their dark style
                if (AppUtils.isNightMode(m()))
                {
                    // In night mode the URL is rebuilt from the unexpanded localized name, not
                    // from the expanded url above, and replaces it.
                    Uri uri = Uri.parse(this.uri.getLocalizedName());
                    if (uri != null)
                    {
                        String host = uri.getHost();
                        if (host != null && host.contains("calendar-host.example"))
                            url = uri.buildUpon().appendQueryParameter("darkstyle", "android").build().toString();
                    }
                }
                this.webView.loadUrl(url);
            }
        }

        return v;
    }

    @Override
    public final void D()
    {
        I = true;
    }

    @Override
    public final void onRefresh()
    {
        // Does nothing until onCreateView has found the web view.
        if (this.webView != null)
            this.webView.reload();
    }

    @Override
    public final void z(Bundle savedInstanceState)
    {
        // The superclass runs first; the "uri" argument is then read from l only when l is
        // present.
        super.z(savedInstanceState);

        if (this.l != null)
            uri = this.l.getParcelable("uri");
    }
}
