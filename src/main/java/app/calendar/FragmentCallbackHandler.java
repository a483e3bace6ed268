/*
 * One object implements several callback interfaces for unrelated hosts, and each method casts
 * hostRef to the one type it needs. The web callbacks expect a WeakReference to a
 * LocationMapFragment, createGraph a Context, shouldLog a TrackingService, onActivityResult a
 * FragmentManager, onEvent a ServiceHandle and the two menu methods a Toolbar. Calling a method
 * whose expected type differs from what was stored throws ClassCastException, so an instance is
 * usable only for the methods matching its constructor argument.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import callbacks.EventListener;
import clock.ClockModule;
import compose.CompositeFactory;
import events.Event;
import factory.ContextFactory;
import inject.Providers;
import menu.MenuCallback;
import menu.MenuBuilder;

import androidx.core.view.MenuProvider;
import runtime.ExecutorModule;
import runtime.RuntimeComponent;
import schedule.SchedulerFactory;
import services.ServiceHandle;
import analytics.Logger;
import tracking.TrackingService;
import e.BaseActivity;
import widget.MenuPresenter;
import work.WorkFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Callback object serving several hosts; what {@code hostRef} holds depends on the constructor used.
 */
public final class FragmentCallbackHandler implements WebCallback, EventListener, ActivityResultCallback, MenuCallback {

    /**
     * Left null by the no-argument constructor. createGraph reports that as an
     * IllegalStateException, while the other methods dereference it directly.
     */
    public Object hostRef;

    public FragmentCallbackHandler(LocationMapFragment locationsFragment) {
        super();
        // Wrapped in a WeakReference, which is the form onError, onSuccess and onFinish unwrap.
        hostRef = new WeakReference(locationsFragment);
    }

    public FragmentCallbackHandler(Object hostRef) {
        super();
        // Stored as given with no wrapping, so the caller must pass the type that the intended
        // methods cast to.
        this.hostRef = hostRef;
    }

    public FragmentCallbackHandler() {
        super();
    }

    @Override
    public void onError(int resultCode, String message) {
        LocationMapFragment locationsFragment = (LocationMapFragment)((WeakReference)hostRef).get();
        // Nothing happens once the fragment has been collected. Otherwise loading always ends, and
        // the long toast appears only while the activity is still usable.
        if (locationsFragment != null) {
            locationsFragment.setLoading(false);
            BaseActivity activity = locationsFragment.getActivity();
            if( !AppUtils.isActivityInvalid(activity)) {
                Toast.makeText(activity, message, 1).show();
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        ScheduleInfo address = (ScheduleInfo)data;
        LocationMapFragment locationsFragment = (LocationMapFragment)((WeakReference)hostRef).get();
        if (locationsFragment != null) {
            locationsFragment.setLoading(false);
            // A null ScheduleInfo still ends loading but adds no markers.
            if (address != null) {
                locationsFragment.showMarkers(address.entries, address.notice);
            }
        }
    }

    /**
     * Wires a dependency graph over the stored Context. Each step uses objects built above it:
     * contextFactory must exist before the registry and creation factories, and the store provider
     * before the scheduler and factories. The same storeProvider object fills several slots of the
     * scheduler, work factory and registry.
     */
    public RuntimeComponent createGraph() {
        final Context context = (Context)hostRef;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }

        RuntimeComponent graph = new RuntimeComponent();
        graph.executorProvider = Providers.cached(ExecutorModule.INSTANCE);
        graph.contextFactory = new ConnectionGuard(context);
        graph.registryProvider = Providers.cached(new com.google.android.gms.internal.measurement.f1_2(graph.contextFactory, new ContextFactory(graph.contextFactory, 1), 20, false));
        graph.creationContextFactory = new ContextFactory(graph.contextFactory, 0);
        graph.storeProvider = Providers.cached(new CompositeFactory(graph.creationContextFactory, Providers.cached(new ActivityBridge(graph.contextFactory))));
        ServiceCallback callback = new ServiceCallback();
        TimeSource clock = ClockModule.DEFAULT;
        SchedulerFactory scheduler = new SchedulerFactory();
        // All scheduler fields are set before it is handed to the two factories below, so they
        // receive a filled instance.
        scheduler.context = graph.contextFactory;
        scheduler.store = graph.storeProvider;
        scheduler.callback = callback;
        scheduler.clock = clock;
        CompositeFactory defaultFactory = new CompositeFactory(graph.executorProvider, graph.registryProvider, scheduler, graph.storeProvider, graph.storeProvider);
        WorkFactory workFactory = new WorkFactory(graph.contextFactory, graph.registryProvider, graph.storeProvider, scheduler, graph.executorProvider, graph.storeProvider, graph.storeProvider);
        AppRegistry registry = new AppRegistry();
        registry.primary = graph.executorProvider;
        registry.secondary = graph.storeProvider;
        registry.tertiary = scheduler;
        registry.extra = graph.storeProvider;
        // The runtime provider is set last because it combines the default factory, the work
        // factory and the registry built above.
        graph.runtimeProvider = Providers.cached(new CompositeFactory(defaultFactory, workFactory, registry));
        return graph;
    }

    public boolean shouldLog() {
        TrackingService handler = (TrackingService)hostRef;
        // Logging is on only when the label is empty and the logger's tag is loggable at level 3,
        // which is Log.DEBUG. Any non-empty label returns false without touching the logger.
        if (TextUtils.isEmpty(handler.label)) {
            Logger info = handler.logger;
            TrackingService.checkInitialized(info);
            return Log.isLoggable(info.getTag(), 3);
        }
        return false;
    }

    @Override
    public void onActivityResult(Object data) {
        ActivityResult activityResult = (ActivityResult)data;
        FragmentManager fragmentManager = (FragmentManager)hostRef;
        // Takes and removes the first pending launch record, so each result consumes one request.
        // An empty queue means nothing asked for this result, and it is dropped with a warning.
        FragmentManager.LaunchedFragmentInfo request = (FragmentManager.LaunchedFragmentInfo)fragmentManager.D.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        AppRegistry registry = (AppRegistry) fragmentManager.mFragmentStore;
        String who = request.b;
        // The record identifies its fragment by the string in request.b, and if no fragment with
        // that key is found, the result is only logged.
        Fragment targetFragment = registry.findFragment(who);
        if (targetFragment != null) {
            int resultCode = activityResult.b;
            Intent data1 = activityResult.j;
            // Combines the request code saved in the record with the result code and Intent taken
            // from the ActivityResult.
            targetFragment.onActivityResult(request.j, resultCode, data1);
        } else {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
        }
    }

    @Override
    public void onEvent(Event event) {
        ((ServiceHandle)hostRef).getClass();
    }

    @Override
    public void onListLoaded(ArrayList paramArrayList) {
    }

    @Override
    public void onFinish() {
        LocationMapFragment locationsFragment = (LocationMapFragment)((WeakReference)hostRef).get();
        // Ends the loading state without showing any data. If the fragment has been collected,
        // only a debug line is logged.
        if (locationsFragment != null) {
            locationsFragment.setLoading(false);
        } else {
            Log.d(this.getClass().getName(), "MuellInfoStandorteMapsFragment is null");
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        MenuCallback listener = ((Toolbar) hostRef).T;
        // Reports the item as not handled when the toolbar has no listener.
        return listener != null && listener.onMenuItemSelected(menu, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        Toolbar toolbar = (Toolbar) hostRef;
        MenuPresenter presenter = toolbar.f.y;
        boolean esPositivo = false;
        // A null presenter counts as not showing, so in that case the menu providers are asked to
        // prepare the menu.
        if (presenter != null && presenter.isMenuShowing()) {
            esPositivo = true;
        }
        if( !esPositivo) {
            // Iterating a CopyOnWriteArrayList means providers added or removed during the loop do
            // not disturb it.
            for (MenuProvider observer : (CopyOnWriteArrayList<MenuProvider>) toolbar.L.h) {
                observer.onPrepareMenu(menu);
            }
        }
        // The toolbar's listener is told after the providers, whether or not they ran.
        MenuCallback listener = toolbar.T;
        if (listener != null) {
            listener.onMenuModeChange(menu);
        }
    }
}
