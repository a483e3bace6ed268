/*
 * Runs one small job chosen by the action code, casting the untyped target to the type that job
 * needs and passing the flag on. Code 0 sends the flag to a fragment's refresh indicator, 1 to
 * RefreshTask.start, 2 to a ResultListener, and 3 shows the soft keyboard for a view. Any other
 * code re-reads an InstallationsClient's stored entry, registers it or fetches a token, then
 * persists the result and reports it back to the client.
 */
package app.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.util.WeakHashMap;

import compat.ContextServices;
import compat.ServiceNames;
import installations.InstallationException;
import installations.InstallationsClient;
import persistence.InstallationEntry;
import platform.AppHandle;
import viewcompat.InsetsController;
import viewcompat.ViewInsetsAccess;
import O.U_2;

public final class MainThreadRunnable implements Runnable {
	
	public MainThreadRunnable(int action, Object target) {
		this.action = action;
		this.target = target;
		flag = false;
	}

	public MainThreadRunnable(Object target, boolean flag, int action) {
		this.action = action;
		this.target = target;
		this.flag = flag;
	}

	public final int action;
	public final Object target;
	public final boolean flag;

    @Override
    public void run() {
		// Action and target must match; for example, action 2 with a View target throws
		// ClassCastException.
		switch (action) {
			case 0: {
				final GarbageCalendarFragment fragment = (GarbageCalendarFragment) target;				
				fragment.swipeRefresh.setRefreshing(flag);
				break;
			}
			case 1: {
				final RefreshCallback callback = (RefreshCallback) target;
				RefreshTask.start(callback, flag);
				break;
			}
			case 2: {
				final ResultListener listener = (ResultListener) target;
				listener.onChanged(flag);
				break;
			}
			case 3: {
				final View view = (View) target;
				InputMethodManager inputMethodManager = null;
				// The loop is only a jump block: each break falls through to the
				// InputMethodManager path below, and only a found insets controller returns early.
				// With flag false the controller is never tried.
				do {
					if (!flag) {
						break;
					}
					WeakHashMap viewRegistry = U_2.viewRegistry;
					InsetsController controller = null;
					if (Build.VERSION.SDK_INT >= 30) {
						controller = ViewInsetsAccess.getInsetsController(view);
					} else {
						Window window = null;
						Context context = view.getContext();
						// Unwraps nested ContextWrapper layers until an Activity or a non-wrapper
						// is reached, so a view inflated through a theme wrapper around an
						// Activity still finds that Activity's window.
						do {
							if (!(context instanceof ContextWrapper) || (context instanceof Activity)) {
								break;
							}
							context = ((ContextWrapper) context).getBaseContext();
						} while (true);
						if (context instanceof Activity) {
							window = ((Activity) context).getWindow();
						}
						if (window != null) {
							controller = new InsetsController(window, view);
						}
					}
					if (controller == null) {
						break;
					}
					controller.impl.showKeyboard();
					return;
				} while (true);
				Context context = view.getContext();
				int sdk = Build.VERSION.SDK_INT;
				Object service;
				if (sdk >= 23) {
					service = ContextServices.getSystemService(context, InputMethodManager.class);
				} else {
					String serviceName;
					if (sdk >= 23) {
						serviceName = ContextServices.getSystemServiceName(context, InputMethodManager.class);
					} else {
						// Below API 23 the service name comes from the ServiceNames.byClass map; a
						// missing name leaves the service null.
						serviceName = (String) ServiceNames.byClass.get(InputMethodManager.class);
					}
					service = serviceName != null ? context.getSystemService(serviceName) : null;
				}
				inputMethodManager = (InputMethodManager) service;
				inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
				break;
			}
			default: {
				InstallationsClient client = (InstallationsClient) target;
				final boolean forceRefresh = flag;
				InstallationEntry entry;
				// The entry is read while holding both the shared InstallationsClient lock and the
				// file lock from DatabaseAccess; finally releases the file lock even if readEntry
				// throws.
				synchronized (InstallationsClient.lock) {
					AppHandle app = client.app;
					app.checkNotDeleted();
					DatabaseAccess databaseAccess = DatabaseAccess.acquireFileLock(app.applicationContext);
					try {
						entry = client.persistedInstallation.readEntry();
					} finally {
						if (databaseAccess != null) {
							databaseAccess.releaseLock();
						}
					}
				}
				InstallationEntry result;
				int i;
				try {
					i = entry.status;
					// Status 5 or 3 leads to registration. Any other status fetches a token only
					// when forceRefresh is set or needsRefresh agrees; otherwise the method
					// returns without notifying anyone.
					if (!(i == 5 || i == 3)) {
						if (!forceRefresh && !client.utils.needsRefresh(entry)) {
							return;
						}
						result = client.fetchAuthToken(entry);
					} else {
						result = client.registerInstallation(entry);
					}
				} catch (InstallationException exception) {
					client.notifyException(exception);
					return;
				}
				// The new entry is persisted before listeners learn of the change; onEntryChanged
				// receives both the old and the new entry.
				client.persistEntry(result);
				client.onEntryChanged(entry, result);
				if (result.status == 4) {
					client.updateCachedId(result.id);
				}
				i = result.status;
				// A result status of 5, 1 or 2 ends in an error: 5 gives an InstallationException,
				// 1 or 2 an IOException with the message below. Any other status is passed on
				// through notifyEntry.
				if (!(i == 5 || i == 1 || i == 2)) {
					client.notifyEntry(result);
					return;
				}
				String message = "Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.";
				Exception exception;
				if (i == 5) {
					exception = new InstallationException();
				} else {
					exception = new IOException(message);
				}
				client.notifyException(exception);
				break;
			}
		}
    }
}
