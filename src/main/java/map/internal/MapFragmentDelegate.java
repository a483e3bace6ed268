/*
 * Defers creation of a map fragment delegate until an activity and a listener are both present,
 * queueing lifecycle steps and map-ready callbacks meanwhile. onCreate queues its step, merges
 * saved state and calls initializeMap; once the map exists, queued callbacks are registered,
 * queued steps run in order, and later onCreate calls run their step at once.
 */
package map.internal;

import app.calendar.LocationPickerFragment;
import app.calendar.ScheduleCallbacks;

import delegate.CreatorApi;
import delegate.MapFragmentApi;

import loader.ThemeAttrs;

import services.ServicesUnavailableException;

import wrapper.PendingStep;
import wrapper.WrappedObject;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.fragment.app.s_2;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.f1_2;

import java.util.ArrayList;
import java.util.LinkedList;

public final class MapFragmentDelegate {
  public final ScheduleCallbacks defaultListener = new ScheduleCallbacks(this);

  /**
   * Map-ready callbacks waiting for the map; initializeMap registers and then empties them.
   */
  public final ArrayList<LocationPickerFragment> pendingMapCallbacks = new ArrayList<>();

  /**
   * Created lazily by onCreate, so trimPending relies on onCreate having queued a step first.
   */
  public LinkedList<PendingStep> pendingCallbacks;

  public final Fragment fragment;

  public Activity activity;

  public ScheduleCallbacks listener;

  public Bundle savedState;

  public f1_2 map;

  public MapFragmentDelegate(Fragment fragment) {
    this.fragment = fragment;
  }

  public final void onCreate(Bundle savedInstanceState, PendingStep callback) {
    if (this.map != null) {
      callback.run();
    } else {
      if (this.pendingCallbacks == null)
        this.pendingCallbacks = new LinkedList<>();
      this.pendingCallbacks.add(callback);
      // The first saved bundle is cloned; later ones are merged in, overwriting keys they share.
      if (savedInstanceState != null)
        if (this.savedState == null) {
          this.savedState = (Bundle)savedInstanceState.clone();
        } else {
          this.savedState.putAll(savedInstanceState);
        }
      this.listener = this.defaultListener;
      initializeMap();
    }
  }

  public final void initializeMap() {
    // Does nothing unless activity and listener are set and no map exists yet, so calls after a
    // successful creation are no-ops.
    if (this.activity != null && this.listener != null && this.map == null)
      try {
        synchronized (MapsSetup.class) {
          MapsSetup.ensureInitialized(this.activity);
        }
        CreatorApi creator = ThemeAttrs.creatorFor(this.activity);
        MapFragmentApi fragmentDelegate = creator.createMapFragment(new WrappedObject(this.activity));
        // A null delegate returns early and leaves both queues intact for a later attempt.
        if (fragmentDelegate == null)
          return;
        this.map = new f1_2(this.fragment, fragmentDelegate);
        // Queued map-ready callbacks are then registered and dropped.
        for (LocationPickerFragment mapReadyCallback : this.pendingMapCallbacks)
          this.map.h(mapReadyCallback);
        this.pendingMapCallbacks.clear();
        // Queued lifecycle steps are then replayed in order and dropped.
        if (this.pendingCallbacks != null) {
          for (PendingStep pendingStep : this.pendingCallbacks)
            pendingStep.run();
          this.pendingCallbacks.clear();
        }
      } catch (RemoteException remoteException) {
        throw new s_2(remoteException);
      } catch (ServicesUnavailableException unavailable) {
        // Services missing: leave the map uninitialized.
      }
  }

  /**
   * Pops steps from the end while their state is at least paramInt, stopping at the first lower
   * one; states [1, 2, 5] with paramInt 2 leave [1].
   */
  public final void trimPending(int paramInt) {
    while (!this.pendingCallbacks.isEmpty() && this.pendingCallbacks.getLast().getState() >= paramInt)
      this.pendingCallbacks.removeLast();
  }
}
