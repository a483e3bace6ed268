/*
 * Turns a permission result, a map from permission name to Boolean, into one granted flag for the
 * ResultListener. kind 0 checks the two location permissions, and every other kind checks the
 * notification permission.
 */
package app.calendar;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class PermissionResultCallback implements ActivityResultCallback {
	public final int kind;
	public final ResultListener host;
	
	public PermissionResultCallback(ResultListener callback, int data) {
		this.kind = data;
		this.host = callback;
	}
	
	@Override
	public final void onActivityResult(Object result) {
		switch(this.kind) {
			case 0: {
				Object fallback = Boolean.FALSE;
				Map results=(Map) result;
				Object value = results.get("android.permission.ACCESS_FINE_LOCATION");
				// A missing key falls back to FALSE, while a key that is present with a null value
				// stays null; both count as not granted below.
				Boolean fineLocation=(Boolean) ((value == null && !results.containsKey("android.permission.ACCESS_FINE_LOCATION")) ? fallback : value);
				value = results.get("android.permission.ACCESS_COARSE_LOCATION");
				Boolean coarseLocation=(Boolean)((value != null || results.containsKey("android.permission.ACCESS_COARSE_LOCATION")) ? value : fallback);
				// Either location level is enough: a result holding only COARSE_LOCATION true
				// gives fine FALSE and coarse true, so true is posted.
				boolean hasLocPermission=(fineLocation != null && fineLocation) || (
				coarseLocation != null && coarseLocation);
				AppUtils.postResult(this.host,hasLocPermission);
				break;
			}
			default: {
				Object fallback=Boolean.FALSE;
				Map results=(Map) result;
				Object value=results.get("android.permission.POST_NOTIFICATIONS");
				Boolean notificationPermission=(Boolean)((value != null || results.containsKey("android.permission.POST_NOTIFICATIONS")) ? value : fallback);
				boolean hasNotifyPermission=(notificationPermission != null && notificationPermission);
				AppUtils.postResult(this.host,hasNotifyPermission);
				break;
			}
		}
	}
}
