/*
 * Adapts one object to several callback interfaces: each constructor stores a kind code and a
 * target, and most interface methods cast target to the type they need, so a method only works on
 * an instance built for it. The LocationListFragment constructor wraps the fragment in a
 * WeakReference that the web callbacks unwrap. The ContentInfo constructor serves the content
 * getters and toString, and the Context constructor holds SharedPreferences. The two-argument
 * constructor carries the toolbar host, map holder, fragment manager or item listener for the
 * remaining callbacks.
 */
package app.calendar;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.privano.muellkalender.R;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import appbar.ToolbarActionHost;
import compat.Storage;
import contentinfo.ContentInfoSource;
import map.internal.MapReadyListener;
import model.MarkerData;
import mapview.MapHolder;
import menu.MenuBuilder;
import menu.MenuCallback;
import menu.PresenterCallback;

/**
 *
 * Delegiert Callback-Events an das zugeordnete Java-Objekt (z.B. subclass).
 *
 */
public final class DelegatingCallback
    implements WebCallback, MapReadyListener, NumberPickedListener,
        ContentInfoSource, ActivityResultCallback, MenuCallback, PresenterCallback {

    // Typ des Ziel-Objekts
    public final int kind;
    // Ziel-Objekt
    public final Object target;

    /**
     * The fragment is held only weakly, so a pending request does not keep a destroyed fragment
     * alive; the callbacks below check get() for null and then just log.
     */
    public DelegatingCallback(LocationListFragment target) {
        kind = 0;
        this.target = new WeakReference<>(target);
    }

    /**
     * kind is stored unchecked, and target must match the cast in whichever callback will run, or
     * that call fails with ClassCastException.
     */
    public DelegatingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A null ContentInfo is rejected here, so the getters below never call into a null target.
     */
    public DelegatingCallback(ContentInfo info) {
        kind = 3;
        Objects.requireNonNull(info);
        this.target = info;
    }

    /**
     * Valid only for the ContentInfo constructor; this getter and the next three read straight
     * through to the wrapped ContentInfo.
     */
    @Override
    public int getSource() {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public ClipData getClipData() {
        return ((ContentInfo) target).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo)target;
    }

    /**
     * Requires the LocationListFragment constructor. The progress indicator is hidden whenever the
     * fragment is alive, even for a null response; the list is refreshed only for a non-null
     * ScheduleInfo.
     */
    @Override
    public void onSuccess(Object response) {
        ScheduleInfo scheduleInfo = (ScheduleInfo) response;
        LocationListFragment fragment = ((WeakReference<LocationListFragment>)target).get();
        if (fragment != null) {
            // Fortschrittsanzeige ausblenden
            fragment.setProgressVisible(false);
            if (scheduleInfo != null) {
                // Standorte im Fragment aktualisieren
                fragment.showLocations(scheduleInfo.entries, scheduleInfo.notice, null);
            }
        } else {
            Log.d(DelegatingCallback.class.getName(), "MuellInfoStandorteFragment is null");
        }
    }

    /**
     * If the fragment is detached and has no context, the toast is skipped and only the progress
     * indicator is hidden.
     */
    @Override
    public void onError(int error, String message) {
        LocationListFragment fragment = ((WeakReference<LocationListFragment>)target).get();
        if (fragment != null) {
            // Fortschrittsanzeige ausblenden
            fragment.setProgressVisible(false);

            // Fehlermeldung anzeigen
            Context context = fragment.getContext();
            if (context != null) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        } else {
            Log.d(DelegatingCallback.class.getName(), "MuellInfoStandorteFragment is null");
        }
    }

    @Override
    public void onFinish() {
        LocationListFragment fragment = ((WeakReference<LocationListFragment>)target).get();
        if (fragment != null) {
            fragment.setProgressVisible(false);
        } else {
            Log.d(DelegatingCallback.class.getName(), "MuellInfoStandorteFragment is null");
        }
    }

    /**
     * Uses kind 9 and keeps the named preferences, mode 0, as target. A flag file in the no-backup
     * directory marks that this check has run: if createNewFile creates it now while the
     * preferences already hold entries, the state is cleared, as the log line says. If the file
     * already exists, or createNewFile returns false, nothing is cleared.
     */
    public DelegatingCallback(Context context) {
        kind = 9;
        target = context.getSharedPreferences("com.google.android.gms.appid", 0);

        File appParent = Storage.getNoBackupDir(context);
        File flagFile = new File(appParent, "com.google.android.gms.appid-no-backup");
        if (!flagFile.exists()) {
            try {
                if (flagFile.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = ((SharedPreferences) target).getAll().isEmpty();
                    }
                    if (!empty)  {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        clearPrefs();
                    }
                }
            } catch (IOException e) {
                // An IOException leaves the preferences untouched and is logged only when DEBUG
                // (level 3) logging is enabled for the tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * commit writes synchronously and its boolean result is ignored; the lock pairs this with the
     * emptiness check in the constructor.
     */
    public synchronized void clearPrefs() {
        SharedPreferences.Editor editor = ((SharedPreferences)target).edit();
        editor.clear().commit();
    }

    @Override
    public void onListLoaded(ArrayList list) {   // Dummy-Methode
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return false;
    }

    /**
     * Requires a ToolbarActionHost target. With the overflow menu showing, the window callback is
     * told the panel closed; otherwise the panel is opened only if onPreparePanel returns true.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        ToolbarActionHost host = (ToolbarActionHost) target;
        boolean menuShowing = host.toolbarWrapper.toolbar.isOverflowMenuShowing();
        Window.Callback windowCallback = host.windowCallback;
        if (menuShowing) {
            windowCallback.onPanelClosed(108, menu);
        } else if (windowCallback.onPreparePanel(0, null, menu)) {
            windowCallback.onMenuOpened(108, menu);
        }
    }

    /**
     * Only kind 3 prints the wrapped ContentInfo; every other kind uses Object's identity string.
     */
    @Override
    public String toString() {
        switch(kind) {
            case 3: return "ContentInfoCompat{" + (ContentInfo)target + "}";
            default: return super.toString();
        }
    }

    /**
     * Requires a MapHolder target and does nothing without a location picker. A marker missing
     * from overlayItemMap gives a null address, which still replaces the selection. The method
     * always returns false.
     */
    @Override
    public boolean onMarkerClick(MarkerData marker) {
        MapHolder holder = (MapHolder)target;
        LocationPickerFragment locationPicker = holder.locationPicker;
        if (locationPicker != null) {
            // Zum angeklickten Marker gehörende Adresse übernehmen
            Address selectedAddress = (Address) ((HashMap) holder.markers.overlayItemMap).get(marker);
            locationPicker.selectedMarker = null;
            locationPicker.selectedLocation = selectedAddress;
            locationPicker.animateBottomButton(true);
        }
        return false;
    }

    /**
     * Requires a FragmentManager target. pollFirst removes the first entry of D before the lookup,
     * so that entry is used up even when no fragment matches; an empty D or an unknown name is
     * only logged.
     */
    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult)result;
        FragmentManager fragmentManager = (FragmentManager)target;
        androidx.fragment.app.FragmentManager.LaunchedFragmentInfo record = (androidx.fragment.app.FragmentManager.LaunchedFragmentInfo) fragmentManager.D.pollFirst();
        if (record == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }

        AppRegistry recordRegistry = (AppRegistry) fragmentManager.mFragmentStore;
        String whoName = record.b;
        Fragment who = recordRegistry.findFragmentRecursive(whoName);
        if (who == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + whoName);
            return;
        }

        // Passes record.j, activityResult.b and activityResult.j to the found fragment's own
        // onActivityResult.
        who.onActivityResult(record.j, activityResult.b, activityResult.j);
    }

    /**
     * Requires an AreaItemClickListener target. A positive value, for example 3, becomes the
     * item's amount and the subtitle text "3". Zero or a negative value removes the item from the
     * adapter and shows a short toast.
     */
    @Override
    public void onNumberPicked(int value) {
        AreaItemClickListener o = (AreaItemClickListener)target;
        if (value > 0) {
            o.holder.item.amount = value;
            o.holder.subtitle.setText(Integer.toString(value));
            o.adapter.notifyDataSetChanged();
        } else {
            o.adapter.remove(o.holder.item);

            // Hinweis anzeigen
            Context context = o.adapter.context;
            Resources res = context.getResources();
            String infoStr = res.getString(R.string.entfernt);
            Toast.makeText(context, infoStr, Toast.LENGTH_SHORT).show();
        }
    }
}
