/*
 * Opens links that a page wants to show in a new window in an outside app, by starting an
 * ACTION_VIEW intent for the touched link's URL instead of creating a WebView window.
 */
package app.calendar;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public final class ExternalLinkChromeClient extends WebChromeClient {

	@Override
	public boolean onCreateWindow(@NonNull WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		try {
			// noinspection ConstantConditions
			String url = view.getHitTestResult().getExtra();
			@NonNull Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			view.getContext().startActivity(intent);
			return (false);
		} catch (Exception ex) {
			Log.e(ExternalLinkChromeClient.class.getName(), "unexpected error", ex);
			return (true);
		}
	}
}
