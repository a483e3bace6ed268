/*
 * Adapts one object, stored untyped in contentInfo, to several callback and helper roles, and each
 * method casts it to the single type its role needs. Bundle-backed instances read notification
 * parameters: getRaw resolves a key with a fallback from the 'gcm.n.' prefix to
 * 'gcm.notification.', and the typed readers parse on top of it, logging instead of throwing on
 * malformed values. Builder-backed instances collect extras, link and flags before buildContent,
 * weak fragment references receive load results, and other targets serve text entry, permission
 * results, menu clicks, window insets and log dispatch. Calling a method whose expected type does
 * not match the stored object throws ClassCastException.
 */
package app.calendar;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics.AnalyticsHost;
import analytics.LogChannel;
import analytics.LogForwarder;
import analytics.Logger;
import base.HostComponent;
import de.privano.muellkalender.R;

import layout.ChildLayoutParams;
import menu.MenuBuilder;
import menu.MenuCallback;
import androidx.appcompat.widget.PopupMenu;
import viewsupport.ContentBuilder;
import viewsupport.ContentPayload;
import O.u0_2;
import O.U_2;
import O.s_2;
import O.x0_2;
import widget.WidgetListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;

public final class InfoLoader implements WebCallback, s_2, TextInputCallback, ContentBuilder, ActivityResultCallback, WidgetListener, MenuCallback {

	/**
	 * Public and mutable, and every instance method reads it fresh, so reassigning it changes
	 * which role the instance can serve.
	 */
	public Object contentInfo;

	/**
	 * Stores the builder from ContentInfoHelper, which buildContent, setExtras, setLink and
	 * setFlags later cast back to ContentInfo.Builder.
	 */
	public InfoLoader(ClipData data, int source) {
		contentInfo = ContentInfoHelper.newContentInfoBuilder(data, source);
	}

	/**
	 * True when either 'gcm.n.e' or its long form 'gcm.notification.e' holds exactly "1". The long
	 * key comes from the same prefix rewrite getRaw uses. data must be non-null.
	 */
	public static boolean hasFlag(Bundle data) {
		return "1".equals(data.getString("gcm.n.e")) || "1".equals(data.getString(("gcm.n." + "e").replace("gcm.n.", "gcm.notification.")));
	}
	
	/**
	 * Shortens keys for log messages, e.g. 'gcm.n.title' becomes 'title'. Keys without that prefix
	 * pass through unchanged.
	 */
	public static String stripPrefix(String key) {
		return key.startsWith("gcm.n.") ? key.substring("gcm.n.".length()) : key;
	}

	/**
	 * Picks a channel from level - 1: level 1 goes to debug, 2 to the error family, 4 to verbose,
	 * 5 to the warning family, and any other level (3 included) to info. For errors and warnings,
	 * service wins and selects the service channel; otherwise external false selects the internal
	 * channel and external true the plain one. For example, level 5 with service false and
	 * external true logs to logger.warning. args must be non-null.
	 */
	public void dispatchCallback(int level, String message, List args, boolean service, boolean external) {
		HostComponent forwarder = (LogForwarder) this.contentInfo;
		int itemType;
		itemType = level - 1;
		AnalyticsHost host = (AnalyticsHost) forwarder.host;
		Logger logger = host.logger;
		AnalyticsHost.checkReady(logger);
		LogChannel callbackRef;
		switch (itemType) {
			case 0:
				callbackRef = logger.debug;
				break;
			case 1:
				if (service) {
					callbackRef = logger.serviceError;
				} else if (!external) {
					callbackRef = logger.internalError;
				} else {
					callbackRef = logger.error;
				}
				break;
			case 3:
				callbackRef = logger.verbose;
				break;
			case 4:
				if (service) {
					callbackRef = logger.serviceWarning;
				} else if (!external) {
					callbackRef = logger.internalWarning;
				} else {
					callbackRef = logger.warning;
				}
				break;
			default:
				callbackRef = logger.info;
				break;
		}

		// Only one to three arguments are forwarded; with none or more than three, only the
		// message is logged. For one argument the argument is passed before the message, unlike
		// logTwo and logThree.
		switch (args.size()) {
			case 1:
				callbackRef.logOne(args.get(0), message);
				break;
			case 2:
				callbackRef.logTwo(message, args.get(0), args.get(1));
				break;
			case 3:
				callbackRef.logThree(message, args.get(0), args.get(1), args.get(2));
				break;
			default:
				callbackRef.log(message);
		}
	}
	
	/**
	 * "1" or any casing of "true" gives true. A missing key yields null, which
	 * Boolean.parseBoolean treats as false.
	 */
	public boolean getBoolean(String key) {
		String val = getRaw(key);
		return "1".equals(val) || Boolean.parseBoolean(val);
	}
	
	@Override
	public void onError(int errorId, String message) {
		// The fragment is held weakly. If it has been collected, only a debug line is written.
		WasteInfoListFragment fragment = ((WeakReference<WasteInfoListFragment>) this.contentInfo).get();
		if (fragment != null) {
			fragment.setLoading(false);
			Context context = fragment.m();
			// The toast appears only when both fragment.m() and message are non-null. The loading
			// state is cleared in either case.
			if (context != null) {
				if (message != null) {
					Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
					if (toast != null) {
						toast.show();
					}
				}
			}
		} else {
			Log.d(InfoLoader.class.getName(), "MuellInfoFragment is null");
		}
	}
	
	@Override
	public ContentPayload buildContent() {
		// Builds the ContentInfo from the stored builder and wraps it for the payload, so the
		// instance must have been made by the ClipData constructor.
		return new ContentPayload(new DelegatingCallback(((ContentInfo.Builder) this.contentInfo).build()));
	}

	@Override
	public void onTextEntered(String text) {
		AreaItemClickListener settingsClickListener = (AreaItemClickListener) this.contentInfo;
		// A null or empty entry removes the holder's item from the adapter and confirms the
		// removal with a toast. Any other text renames the item, updates the visible title and
		// refreshes the adapter.
		if (text == null || text.isEmpty()) {
			settingsClickListener.adapter.remove(settingsClickListener.holder.item);
			Context context = settingsClickListener.adapter.context;
			Toast.makeText(context, context.getResources().getString(R.string.entfernt), Toast.LENGTH_SHORT).show();
		} else {
			settingsClickListener.holder.item.name = text;
			settingsClickListener.holder.title.setText(text);
			settingsClickListener.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSuccess(Object result) {
		// Wraps the single BaseState result in a one-element list, so single results share the
		// list-update path of onListLoaded.
		ArrayList<BaseState> list = new ArrayList<BaseState>();
		BaseState state = (BaseState) result;
		list.add(state);
		onListLoaded(list);
	}

	/**
	 * Returns null for a missing or empty value and for text that is not an integer, logging only
	 * the latter. For example, "42" gives 42 and "4.2" gives null.
	 */
	public Integer getInt(String key) {
		String str = this.getRaw(key);
		if (!TextUtils.isEmpty(str)) {
			try {
				return Integer.parseInt(str);
			} catch (NumberFormatException e) {
				Log.w("NotificationParams", "Couldn't parse value of " + stripPrefix(key) + "(" + str + ") into an int");
			}
		}
		return null;
	}

	@Override
	public void onActivityResult(Object result) {
		// Turns the permission map into parallel arrays, mapping granted true to 0 and false to
		// -1. For example, {CAMERA: true, LOCATION: false} gives [CAMERA, LOCATION] and [0, -1].
		// The pairing by index relies on keySet and values of the same unchanged map iterating in
		// matching order.
		Map<String, Boolean> mapResult = (Map<String, Boolean>) result;
		final String[] permissions = mapResult.keySet().toArray(new String[0]);
		ArrayList<Boolean> resultList = new ArrayList<>(mapResult.values());
		final int[] resultIntArray = new int[resultList.size()];
		for (int i = 0; i < resultList.size(); ++i) {
			resultIntArray[i] = resultList.get(i) ? 0 : -1;
		}
		FragmentManager manager = (FragmentManager) this.contentInfo;
		// pollFirst removes the first entry of manager.D, or yields null when it is empty. An
		// empty result only logs, and no fragment is called.
		FragmentManager.LaunchedFragmentInfo launchInfo = manager.D.pollFirst();
		if (launchInfo == null) {
			Log.w("FragmentManager", "No permissions were requested for " + this);
		} else {
			AppRegistry registry = (AppRegistry) manager.mFragmentStore;
			String who = launchInfo.b;
			// The entry's b value is the name searched for, recursively through the registry. An
			// unknown name only logs.
			Fragment fragment = registry.findFragmentRecursive(who);
			if (fragment == null) {
				Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
			} else {
				fragment.onRequestPermissionsResult(launchInfo.j, permissions, resultIntArray);
			}
		}
	}

	@Override
	public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
		boolean success = false;
		// The popup's listener must be a FragmentCallbackHandler whose hostRef is an
		// AppointmentListFragment. A null listener returns false.
		PopupMenu agendaItem = (PopupMenu) this.contentInfo;
		FragmentCallbackHandler menuClickListener = (FragmentCallbackHandler) agendaItem.listener;
		if (menuClickListener != null) {
			int itemId = item.getItemId();
			AppointmentListFragment listFragment = (AppointmentListFragment) menuClickListener.hostRef;
			// Id 0 opens the location picker. An id n from 1 upward selects menuItems entry n - 1
			// for the town picker, so id 3 uses index 2. Out-of-range ids and null entries leave
			// success false.
			if (itemId == 0) {
				CalendarController.getInstance().openLocationPicker(listFragment.m());
				success = true;
			} else {
				if (listFragment.menuItems != null) {
					int pos = item.getItemId() - 1;
					if (listFragment.menuItems != null && pos >= 0 && pos < listFragment.menuItems.size()) {
						EventInfo eventInfo = (EventInfo) listFragment.menuItems.get(pos);
						if (eventInfo != null) {
							AppRegistry appRegistry = AppRegistry.getInstance();
							appRegistry.openTownPicker(eventInfo, listFragment.m());
							success = true;
						}
					}
				}
			}
		}
		return success;
	}

	@Override
	public void onFinish() {
		// Clears the loading state. Like onError and onListLoaded, it only logs when the fragment
		// has been collected.
		WasteInfoListFragment fragment = ((WeakReference<WasteInfoListFragment>) this.contentInfo).get();
		if (fragment != null) {
			fragment.setLoading(false);
		} else {
			Log.d(InfoLoader.class.getName(), "MuellInfoFragment is null");
		}
	}
	
	@Override
	public void setExtras(Bundle extras) {
		// setExtras, setLink and setFlags forward to ContentInfoHelper with the stored builder, so
		// their values are in place for the next buildContent call.
		ContentInfoHelper.setExtras((ContentInfo.Builder) this.contentInfo, extras);
	}

	@Override
	public x0_2 k(View view, x0_2 insets) {
		CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.contentInfo;
		// Acts only when the incoming insets differ from the ones stored in coordinatorLayout.s.
		// Repeated identical insets therefore cause no relayout.
		if (!Objects.equals(coordinatorLayout.s, insets)) {
			coordinatorLayout.s = insets;
			boolean hasTopChildInsetsBelowOldContent;
			hasTopChildInsetsBelowOldContent = insets.getTopInset() > 0;
			coordinatorLayout.t = hasTopChildInsetsBelowOldContent;
			// Drawing stays enabled when the top inset is positive or a background exists. For
			// example, a top inset of 0 with no background sets willNotDraw to true.
			coordinatorLayout.setWillNotDraw(!hasTopChildInsetsBelowOldContent && coordinatorLayout.getBackground() == null);
			u0_2 impl = insets.impl;
			if (!impl.isConsumed()) {
				int childCount = coordinatorLayout.getChildCount();

				for (int i = 0; i < childCount; ++i) {
					View child = coordinatorLayout.getChildAt(i);
					WeakHashMap viewMap = U_2.viewMap;
					if (child.getFitsSystemWindows() && ((ChildLayoutParams) child.getLayoutParams()).behavior != null && impl.isConsumed()) {
						break;
					}
				}
			}
			coordinatorLayout.requestLayout();
		}
		// Returns the insets it received, unchanged, whether or not they differed.
		return insets;
	}

	@Override
	public void setLink(Uri linkUri) {
		ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.contentInfo, linkUri);
	}

	@Override
	public void onMenuModeChange(MenuBuilder menu) {
		// Do nothing
	}

	@Override
	public void setFlags(int flags) {
		ContentInfoHelper.setBuilderFlags((ContentInfo.Builder) this.contentInfo, flags);
	}

	public JSONArray getJsonArray(String key) {
		// Returns null for a missing, empty or malformed value, logging the raw text on a parse
		// failure. For example, "[1,2]" parses and "[1," gives null.
		String jsonArrayString = this.getRaw(key);
		if (!TextUtils.isEmpty(jsonArrayString)) {
			try {
				return new JSONArray(jsonArrayString);
			} catch (JSONException e) {
				Log.w("NotificationParams", "Malformed JSON for key " + stripPrefix(key) + ": " + jsonArrayString + ", falling back to default");
			}
		}
		return null;
	}

	public int[] getLightSettings() {
		int[] lightSettings = null;
		JSONArray lightSettingsJsonArray = this.getJsonArray("gcm.n.light_settings");
		if (lightSettingsJsonArray == null) {
			return null;
		} else {
			try {
				// Requires exactly three entries: a color string for Color.parseColor, then two
				// ints read with optInt, which yields 0 for non-numeric entries. For example,
				// ["#FF0000", 100, 200] gives {-65536, 100, 200}.
				if (lightSettingsJsonArray.length() != 3) {
					throw new JSONException("lightSettings don\'t have all three fields");
				} else {
					String lightColorString = lightSettingsJsonArray.optString(0);
					int lightColor = Color.parseColor(lightColorString);
					// A parsed value of -16777216 is rejected through the IllegalArgumentException
					// branch, which is the same branch an unparsable color string lands in.
					if (lightColor == -16777216) {
						throw new IllegalArgumentException("Transparent color is invalid");
					} else {
						lightSettings = new int[3];
						lightSettings[0] = lightColor;
						lightSettings[1] = lightSettingsJsonArray.optInt(1);
						lightSettings[2] = lightSettingsJsonArray.optInt(2);
						return lightSettings;
					}
				}
			} catch (JSONException e) {
				Log.w("NotificationParams", "LightSettings is invalid: " + lightSettingsJsonArray + ". Skipping setting LightSettings");
				return null;
			} catch (IllegalArgumentException e) {
				Log.w("NotificationParams", "LightSettings is invalid: " + lightSettingsJsonArray + ". " + e.getMessage() + ". Skipping setting LightSettings");
				return null;
			}
		}
	}

	public Object[] getLocArgs(String key) {
		// Reads the key with the suffix '_loc_args', e.g. 'gcm.n.body_loc_args' for 'gcm.n.body'.
		// optString turns numeric entries into their text, so the result is always a String array
		// or null.
		JSONArray jsonArray = this.getJsonArray(key + "_loc_" + "args");
		if (jsonArray == null) {
			return null;
		} else {
			String[] args = new String[jsonArray.length()];

			for (int i = 0; i < args.length; ++i) {
				args[i] = jsonArray.optString(i);
			}
			return args;
		}
	}

	public String getLocKey(String key) {
		// For example, 'gcm.n.title' looks up 'gcm.n.title_loc_key', and getRaw still applies its
		// long-prefix fallback.
		return this.getRaw(key + ("_loc_" + "key"));
	}

	@Override
	public void onListLoaded(ArrayList list) {
		WasteInfoListFragment fragment = ((WeakReference<WasteInfoListFragment>) this.contentInfo).get();
		if (fragment != null) {
			fragment.setLoading(false);
			// The static cache is set under a lock on the fragment class. It receives the same
			// list object that is shown, not a copy, and it is updated only while the fragment is
			// alive.
			synchronized (WasteInfoListFragment.class) {
				WasteInfoListFragment.cachedItems = list;
			}
			fragment.showItems(list);
		} else {
			Log.d(InfoLoader.class.getName(), "MuellInfoFragment is null");
		}
	}

	public Long getEventTime() {
		// Parses like getInt, but into a long and for the fixed key 'gcm.n.event_time'. For
		// example, "123" gives 123 and "abc" logs and gives null.
		String str = this.getRaw("gcm." + "n" + "." + "event_time");
		if (!TextUtils.isEmpty(str)) {
			try {
				return Long.parseLong(str);
			} catch (NumberFormatException e) {
				Log.w("NotificationParams", "Couldn\'t parse value of " + stripPrefix("gcm." + "n" + "." + "event_time") + "(" + str + ") into a long");
			}
		}
		return null;
	}

	public String getLocalized(Resources resources, String packageName, String key) {
		// A literal value wins. Otherwise the '_loc_key' names a string resource: a missing key or
		// a resource id of 0 gives null, no '_loc_args' gives the plain string, and args format
		// it. For example, 'gcm.n.body' empty, a body_loc_key naming a resource "%1$s items" and
		// args ["3"] give "3 items". Too few args for the format give null.
		String value = getRaw(key);
		if (!TextUtils.isEmpty(value)) {
			return value;
		} else {
			String resourceName = getLocKey(key);
			if (TextUtils.isEmpty(resourceName)) {
				return null;
			}
			int resourceResId = resources.getIdentifier(resourceName, "string", packageName);
			if (resourceResId == 0) {
				Log.w("NotificationParams", stripPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used.");
				return null;
			}
			Object[] locArgs = getLocArgs(key);
			if (locArgs == null) {
				return resources.getString(resourceResId);
			}
			try {
				return resources.getString(resourceResId, locArgs);
			} catch (MissingFormatArgumentException e) {
				Log.w("NotificationParams", "Missing format argument for " + stripPrefix(key) + ": " + Arrays.toString(locArgs) + " Default value will be used.", e);
				return null;
			}
		}
	}

	public String getRaw(String key) {
		Bundle extras = (Bundle) this.contentInfo;
		// The key is tried as given first. Only if it is absent is a 'gcm.n.' key rewritten to its
		// 'gcm.notification.' form, e.g. 'gcm.n.title' to 'gcm.notification.title', and that form
		// is used only if it is present. If neither key holds a String, Bundle.getString returns
		// null.
		if (!extras.containsKey(key)) {
			String realKey;
			if (key.startsWith("gcm.n.")) {
				realKey = key.replace("gcm.n.", "gcm.notification.");
			} else {
				realKey = key;
			}
			if (extras.containsKey(realKey)) {
				key = realKey;
			}
		}
		return extras.getString(key);
	}

	public long[] getVibrateTimings() {
		long[] vibrateTimings = null;
		JSONArray vibrateTimingsJsonArray = this.getJsonArray("gcm." + "n" + "." + "vibrate_timings");
		if (vibrateTimingsJsonArray == null) {
			return null;
		} else {
			try {
				// Needs at least two entries, so [500] gives null. Each entry is read with
				// optLong, so a non-numeric entry becomes 0 rather than failing. For example, [0,
				// 200, 100] gives {0, 200, 100}.
				if (vibrateTimingsJsonArray.length() <= 1) {
					throw new JSONException("vibrateTimings have invalid length");
				} else {
					int vibrateLength = vibrateTimingsJsonArray.length();
					vibrateTimings = new long[vibrateLength];

					for (int i = 0; i < vibrateLength; ++i) {
						vibrateTimings[i] = vibrateTimingsJsonArray.optLong(i);
					}

					return vibrateTimings;
				}
			} catch (JSONException | NumberFormatException e) {
				Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + vibrateTimingsJsonArray + ". Skipping setting vibrateTimings.");
				return null;
			}
		}
	}
	
	public Bundle getCustomData() {
		Bundle data = (Bundle) this.contentInfo;
		Bundle filteredData = new Bundle(data);
		// Iterates the original bundle's keys while removing from the copy, so removals never
		// disturb the iteration. Only 'from' and keys starting 'google.c.a.' survive; for example,
		// {from, google.c.a.x, gcm.n.title} keeps the first two.
		Iterator<String> it = data.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			if (key.startsWith("google.c.a.") || key.equals("from")) {
				continue;
			}
			filteredData.remove(key);
		}
		return filteredData;
	}

	public InfoLoader(Bundle bundle) {
		if (bundle == null) {
			throw new NullPointerException("data");
		}
		// Copies the bundle, so later changes to the caller's bundle do not affect lookups. A null
		// bundle is rejected with an exception naming 'data'.
		contentInfo = new Bundle(bundle);
	}

	public InfoLoader(Object target) {
		// Stores any object as it is, so the caller must only invoke the methods whose casts match
		// its type.
		contentInfo = target;
	}

	/**
	 * Leaves contentInfo null, so instance methods that dereference it fail until it is assigned.
	 */
	public InfoLoader() {
	}

}
