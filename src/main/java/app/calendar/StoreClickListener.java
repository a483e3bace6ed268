/*
 * Handles store-related buttons. Action 0 opens the app's system settings page, and any other
 * value opens the Play Store when an intent can be built. Exceptions from building or starting it
 * are logged rather than crashing the click.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

public final class StoreClickListener implements View.OnClickListener {

	public final int action;

	public StoreClickListener(int action) {
		this.action = action;
	}

	@Override
	public final void onClick(View view) {

		switch (this.action) {
			case 0:
				AppUtils.openAppSettings(view.getContext());
				break;

			default:
				Context context = view.getContext();
				try {
					Intent intent = AppUtils.buildPlayStoreIntent(context);
					if (intent != null) {
						context.startActivity(intent);
					}
				} catch (Exception e) {
					Log.e(AppUtils.class.getName(), "openPlayStore", e);
				}
				break;
		}
	}
}
