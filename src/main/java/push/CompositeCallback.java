/*
 * Bundles many unrelated callback interfaces on one object that keeps a single target, and each
 * method casts that target to the type it needs. The constructor therefore decides which methods
 * work. The Context and Uri one stores a ContentProviderClient for query and close, the
 * NameListFragment one stores a WeakReference for the list-loading callbacks, and the
 * MeasureComponent one stores its service for isPlayStoreCompatible. The Object one stores
 * anything else, and calling a method whose cast doesn't match throws ClassCastException.
 */
package push;

import app.calendar.AppUtils;
import app.calendar.AreaInfo;
import app.calendar.DelegatingCallback;
import app.calendar.InfoLoader;
import app.calendar.MenuActionHandler;
import app.calendar.NameListFragment;
import app.calendar.Prefs;
import app.calendar.WebCallback;


import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.behavior.SwipeDismissBehavior;

import e.BaseActivity;
import appbar.ToolbarActionHost;
import e.C_2;

import fcm.TopicRequest;

import fontquery.QueryHandle;

import insets.InsetsHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import measure.MeasureComponent;
import measure.MeasureLogger;
import measure.MeasureService;

import menu.MenuCallback;
import menu.MenuBuilder;
import menu.PresenterCallback;

import pm.PackageLookup;
import pm.PackageLookups;

import swipe.DismissListener;

import tasks.CompleteListener;
import tasks.PendingTask;

import O.s_2;
import O.U_2;
import O.x0_2;

import widget.ConnectionGuard;
import widget.ItemClickListener;

public final class CompositeCallback implements CompleteListener, WebCallback, QueryHandle, s_2, PresenterCallback, MenuCallback, P.s_2 {

    public final Object target;

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean z) {
        ((C_2) this.target).closeMenu(menu);
    }

    @Override
    public void onError(int i, String str) {
        // The fragment is held weakly, so once it has been collected the error is dropped; the
        // toast is shown only while its activity is still valid.
        WeakReference weakReference = (WeakReference)this.target;
        NameListFragment nameListFragment = (NameListFragment)weakReference.get();
        if (nameListFragment != null) {
            nameListFragment.setLoading(false);
            BaseActivity activity = nameListFragment.k();
            if (!AppUtils.isActivityInvalid(activity)) {
                Toast.makeText(activity, str, 1).show();
            }
        }
    }

    /**
     * Dismisses the view through the {@link SwipeDismissBehavior}, sliding it off the side
     * given by its swipe direction and layout direction.
     */
    @Override
    public boolean c(View child) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior)this.target;
        if (swipeDismissBehavior.canSwipeDismissView(child)) {
            boolean isRTL = child.getLayoutDirection() == 1;
            int i = swipeDismissBehavior.j;
            // The view moves right by its width unless j is 0 in RTL or 1 in LTR, which move it
            // left; it is then made fully transparent and the DismissListener in g, if any, is
            // told.
            U_2.offsetHorizontal(child, ((!(i == 0) || !isRTL) && (!(i == 1) || isRTL)) ? child.getWidth() : -child.getWidth());
            child.setAlpha(0.0F);
            DismissListener listener = swipeDismissBehavior.g;
            if (listener != null) {
                listener.onDismiss(child);
            }
            return true;
        }
        // When the behavior refuses the view, nothing changes and false is returned.
        return false;
    }

    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient)this.target;
        // The client may be null when no provider matched the authority, so release is skipped
        // then.
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    public boolean isPlayStoreCompatible() {
        MeasureService r = (MeasureService)this.target;
        int versionCode;
        try {
            PackageLookup lookup = PackageLookups.forContext(r.context);
            if (lookup == null) {
                MeasureLogger n = r.logger;
                // The logger is checked before use on both failure paths.
                MeasureService.checkInitialized(n);
                n.warning.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // Any exception from the lookup logs a warning and yields false; otherwise the
            // installed version code must reach the fixed threshold.
            versionCode = lookup.getPackageInfo(128, "com.android.vending").versionCode;
        } catch (Exception e) {
            MeasureLogger n2 = r.logger;
            MeasureService.checkInitialized(n2);
            n2.warning.logValue(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
        return versionCode >= 80837300;
    }

    @Override
    public final void onSuccess(Object obj) {
        AreaInfo areaInfo = (AreaInfo)obj;
    }

    @Override
    public final void onComplete(PendingTask task) {
        TopicRequest subscription = (TopicRequest)this.target;
        try {
            // On success the topic's stored preference is cleared by writing null; the listener
            // then gets the task's outcome, or false if anything here throws.
            if (task.isSuccessful()) {
                String str = (String)subscription.topic;
                Prefs.putString((Context)subscription.context, str, null);
            }
            ResultListener listener = (ResultListener)subscription.listener;
            if (listener != null) {
                listener.onResult(task.isSuccessful());
            }
        } catch (Exception e) {
            Log.e(CompositeCallback.class.getName(), "unsubscribeFromTopic failed", e);
            ResultListener listener2 = (ResultListener)subscription.listener;
            if (listener2 != null) {
                listener2.onResult(false);
            }
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        Window.Callback callback = ((C_2) this.target).q.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, subMenu);
        }

        // Always returns true, even when the window has no callback to notify.
        return true;
    }

    /**
     * Offers the item to the toolbar's registered handlers first, then to the toolbar's
     * item click listener.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder subMenu, MenuItem item) {
        ActionMenuView actionMenuView = (ActionMenuView)this.target;
        ItemClickListener menuPresenter = actionMenuView.F;
        if (menuPresenter == null) {
            return false;
        }
        // The click listener is expected to be a DelegatingCallback whose target is the Toolbar.
        DelegatingCallback callback = (DelegatingCallback) (Object) menuPresenter;

        Toolbar toolbar = (Toolbar)callback.target;

        // First try registered MenuActionHandlers
        final CopyOnWriteArrayList handlers = (CopyOnWriteArrayList) toolbar.L.h;
        boolean handledByAction = false;
        // Handlers are asked in list order, and the first to return true ends the search; the
        // CopyOnWriteArrayList iterator works on a snapshot, so changes during dispatch don't
        // disturb it.
        Iterator iterator = handlers.iterator();
        while (iterator.hasNext()) {
            if (((MenuActionHandler) iterator.next()).onMenuItemSelected(item)) {
            handledByAction = true;

            break;
            }
        }

        boolean selected;
        if (handledByAction) {
            selected = true;
        } else {
           // Otherwise the item goes to the window callback reached through the toolbar's N, and
           // it stays unhandled when N is null.
           ConnectionGuard guard = toolbar.N;
            selected = (guard != null) &&
                    ((ToolbarActionHost) ((InfoLoader) (Object) guard).contentInfo).windowCallback.onMenuItemSelected(
                            0,
                            item
                    );
        }

        return selected;
    }

    @Override
    public void onFinish() {
        WeakReference weakReference = (WeakReference)this.target;
        NameListFragment nameListFragment = (NameListFragment)weakReference.get();
        if (nameListFragment != null) {
            nameListFragment.setLoading(false);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String[] strings2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient)this.target;
        if (contentProviderClient == null) {
            return null;
        } else {
            try {
                // Runs a selection of query = ? with strings2 as its arguments and strings as the
                // projection; a RemoteException is logged and becomes null, as a missing client
                // does.
                return contentProviderClient.query(uri, strings, "query = ?", strings2, null, null);
            } catch (RemoteException remoteException) {
                Log.w("FontsProvider", "Unable to query the content provider", remoteException);
                return null;
            }
        }
    }

    @Override
    public x0_2 k(View view, x0_2 insets) {
        InsetsHolder holder = (InsetsHolder)this.target;
        int leftInset = insets.getLeftInset();
        // Only the left, top and right insets are stored before applyInsets runs; the insets are
        // returned unchanged.
        holder.leftInset = leftInset;
        holder.topInset = insets.getTopInset();
        holder.rightInset = insets.getRightInset();
        holder.applyInsets();
        return insets;
    }

    @Override
    public void onMenuModeChange(MenuBuilder subMenu) {
        ActionMenuView actionMenuView = (ActionMenuView)this.target;
        MenuCallback menuPresenter = actionMenuView.A;
        if (menuPresenter != null) {
            // Forwards only when the menu view's A is set.
            menuPresenter.onMenuModeChange(subMenu);
        }
    }

    @Override
    public void onListLoaded(ArrayList items) {
        WeakReference weakReference = (WeakReference)this.target;
        NameListFragment nameListFragment = (NameListFragment)weakReference.get();
        if (nameListFragment != null) {
            nameListFragment.setLoading(false);
            // The shared cache is written under the class lock, then the fragment shows the same
            // list.
            synchronized(NameListFragment.class) {
                NameListFragment.cachedItems = items;
            }

            nameListFragment.showItems(items);
        }
    }

    public CompositeCallback(Context ctx, Uri authorityUri) {
        // Acquires an unstable client, which close releases; the target stays null if no provider
        // matches.
        this.target = ctx.getContentResolver().acquireUnstableContentProviderClient(authorityUri);
    }
    public CompositeCallback(Object o) {
        this.target = o;
    }

    public CompositeCallback(NameListFragment target) {
        // A weak reference lets the fragment be collected while a load is still running; the
        // callbacks then do nothing.
        WeakReference<NameListFragment> ref = new WeakReference<>(target);
        this.target = ref;
    }
    public CompositeCallback(MeasureComponent target) {
        this.target = target.service;
    }
}
