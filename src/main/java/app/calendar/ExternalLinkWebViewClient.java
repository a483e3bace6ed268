/*
 * Sends link navigation in a WebView through AppUtils.handleLinkClick and, after each page load,
 * posts an ActionRunnable with action 5 and the host fragment onto the host's swipe-refresh view.
 * Both shouldOverrideUrlLoading overloads return the helper's result unchanged, so true keeps the
 * WebView from loading the URL itself.
 */
package app.calendar;

import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import action.ActionRunnable;

public final class ExternalLinkWebViewClient extends WebViewClient {

	public final WebPageFragment host;

	public ExternalLinkWebViewClient(WebPageFragment host) {
		super();
		this.host = host;
	}

	@Override
	public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
		try {
			Uri uri = Uri.parse(url);
			return AppUtils.handleLinkClick(view, uri);
		} catch (Exception ex) {
			Log.e(ExternalLinkWebViewClient.class.getName(), "unexpected error", ex);
			// On any exception false is returned, so the WebView loads the URL normally.
			return (false);
		}
	}

	/**
	 * This request-based overload exists from API 24; older systems call the string overload
	 * above.
	 */
	@RequiresApi(Build.VERSION_CODES.N)
	@Override
	public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull WebResourceRequest request) {
		try {
			Uri uri = request.getUrl();
			return AppUtils.handleLinkClick(view, uri);
		} catch (Exception ex) {
			Log.e(ExternalLinkWebViewClient.class.getName(), "unexpected error", ex);
			return (false);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (host.swipeRefresh != null) {
			host.swipeRefresh.post(new ActionRunnable(5, host));
		}
	}
}
