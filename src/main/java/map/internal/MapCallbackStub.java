/*
 * Receives Google Maps binder callbacks for a location-picker fragment and handles each incoming
 * transaction by the kind fixed at construction: 0 is a long click, 1 is map-ready, 2 is an
 * info-window close and any other value is map-loaded. The map-ready handler builds the marker
 * registry over the delegate binder and adds plain markers or cluster items for the fragment's
 * places. It then sets UI flags, requests location permission, and registers new instances of this
 * class as the close, loaded and (with an area name) long-click callbacks. Those later handlers
 * read and update the same fragment fields, including the map registry the map-ready handler
 * stores.
 */
package map.internal;

import app.calendar.Address;
import app.calendar.AlarmRegistry;
import app.calendar.AppUtils;
import app.calendar.CameraMove;
import app.calendar.LocalizedName;
import app.calendar.LocationPickerFragment;
import app.calendar.MapUiSettings;
import app.calendar.Place;
import app.calendar.StreetPickerCallback;

import binder.BinderStub;

import callback.ResultCallback;

import cluster.MarkerClusterer;

import clusteralgo.GuardedAlgorithm;

import common.FieldBinder;

import de.privano.muellkalender.R;

import delegate.MapDelegateProxy;

import icons.IconFactoryHolder;

import ipc.IconFactoryApi;
import ipc.IconFactoryProxy;
import ipc.MarkerApi;
import ipc.MarkerApiStub;
import ipc.ParcelCodec;

import mapmodel.BoundsCollector;
import mapmodel.MapTheme;
import model.MarkerData;
import mapmodel.MarkerIcon;
import mapmodel.MarkerSpec;

import remote.RemoteProxy;

import wrapper.IWrappedObject;
import wrapper.WrappedObject;

import android.content.Context;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.n_2;
import androidx.fragment.app.s_2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapCallbackStub extends BinderStub {
  /**
   * Selects both the binder descriptor and the onTransact branch: 0 long click, 1 map ready, 2
   * info-window close, 3 map loaded.
   */
  public final int kind;

  /**
   * Fragment whose fields every branch reads and writes; every stub created inside the map-ready
   * handler shares this same fragment.
   */
  public final LocationPickerFragment map;

  public MapCallbackStub(LocationPickerFragment fragment, int kind) {
    // descriptorFor must be static because it is evaluated before the instance exists.
    super(descriptorFor(kind), 1);
    this.kind = kind;

    map = fragment;
  }

  // Binder interface descriptor served by each kind of callback.
  private static String descriptorFor(int kind) {
    switch (kind) {
      case 1:
        return "com.google.android.gms.maps.internal.IOnMapReadyCallback";
      case 2:
        return "com.google.android.gms.maps.internal.IOnInfoWindowCloseListener";
      case 3:
        return "com.google.android.gms.maps.internal.IOnMapLoadedCallback";
      default:
        return "com.google.android.gms.maps.internal.IOnMapLongClickListener";
    }
  }

  @Override
  public final boolean onTransact(int i, Parcel parcel, Parcel parcel1) {
    boolean flag = true;
    LocationPickerFragment mapFragment = map;
    switch (kind) {
      case 0:
        // Long click: drop or move the picked-location marker.
        if (i == 1) {
          LatLng point = (LatLng) ParcelCodec.readParcelable(parcel, LatLng.CREATOR);
          ParcelCodec.checkFullyRead(parcel);
          // previousPlace holds the dropped marker: when it is null a new draggable marker is
          // created and stored, otherwise the existing one is moved, so repeated long clicks reuse
          // one marker.
          MarkerData marker = mapFragment.previousPlace;
          if (marker == null) {
            AlarmRegistry markerManager1 = mapFragment.map;
            MarkerSpec markerOptions1 = new MarkerSpec();
            markerOptions1.placeAt(point);
            markerOptions1.draggable = true;
            MarkerIcon bitmapdescriptor;
            try {
              // The icon comes from the shared factory through a raw binder call with a single
              // float argument; checkInitialized fails with the given message if the factory has
              // not been set.
              IconFactoryApi factory = IconFactoryHolder.factory;
              FieldBinder.checkInitialized(factory, "IBitmapDescriptorFactory is not initialized");
              RemoteProxy factoryProxy = (IconFactoryProxy) factory;
              Parcel parcel2 = factoryProxy.obtain();
              parcel2.writeFloat(210.0f);
              // callForReply returns the reply parcel, which is recycled right after the icon
              // binder is read from it.
              Parcel parcel3 = factoryProxy.callForReply(parcel2, 5);
              IWrappedObject icon = WrappedObject.asInterface(parcel3.readStrongBinder());
              parcel3.recycle();
              bitmapdescriptor = new MarkerIcon(icon);
            } catch (RemoteException remoteException) {
              // Remote failures are rethrown unchecked as s_2 because onTransact declares no
              // checked exceptions.
              throw new s_2(remoteException);
            }
            markerOptions1.icon = bitmapdescriptor;
            mapFragment.previousPlace = markerManager1.addMarker(markerOptions1);
          } else {
            marker.moveTo(point);
          }
          parcel1.writeNoException();
        } else {
          flag = false;
        }
        return flag;
      case 1:
        // Map ready: wire up markers, UI controls and listeners.
        if (i == 1) {
          IBinder ibinder = parcel.readStrongBinder();
          MapDelegateProxy minterface = null;
          // A null delegate binder leaves the proxy null; a binder from the same process yields
          // its local delegate, otherwise a new proxy wraps it.
          if (ibinder != null) {
            IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if (iinterface instanceof MapDelegateProxy) {
              minterface = (MapDelegateProxy) iinterface;
            } else {
              minterface = new MapDelegateProxy(ibinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 2);
            }
          }
          ParcelCodec.checkFullyRead(parcel);
          AlarmRegistry markerManager2 = new AlarmRegistry(minterface);
          // iBinder1 is the raw delegate proxy used for every numbered call made later in this
          // branch, including the night-mode styling outside the try.
          RemoteProxy iBinder1 = (MapDelegateProxy) markerManager2.store;
          mapFragment.map = markerManager2;
          // Marker setup, UI flags, permission request and listener registration share one try, so
          // any failure is logged and skips the remaining steps, while the night-mode styling
          // below still runs.
          try {
            List places = mapFragment.mapMarkers;
            if (places != null) {
              boolean flag1;
              // flag1 is true only when the list holds exactly one entry; the first plain marker
              // then opens its info window and is reported as selected, and the flag is cleared so
              // this happens once.
              if (mapFragment.mapMarkers.size() == 1) {
                flag1 = true;
              } else {
                flag1 = false;
              }
              // More than 10 places call setUpClusterer; whether each place becomes a plain marker
              // or a cluster item below depends only on whether mapFragment.clusterer is set.
              if (mapFragment.mapMarkers.size() > 10) {
                mapFragment.setUpClusterer();
              }
              if (mapFragment.map != null) {
                Context context = mapFragment.m();
                MarkerClusterer clusterer = mapFragment.clusterer;
                // With a clusterer the StreetPickerCallback becomes the marker collection's
                // info-window adapter, otherwise it is passed to the map through
                // setCameraChangeListener.
                if (clusterer != null) {
                  clusterer.markerCollection.infoWindowAdapter = new StreetPickerCallback(context);
                } else {
                  mapFragment.map.setCameraChangeListener(new StreetPickerCallback(context));
                }
              }
              LatLng latLng = null;
              Iterator<Place> it = mapFragment.mapMarkers.iterator();
              while (it.hasNext()) {
                Place place = it.next();
                if (place != null) {
                  LatLng yLatLng = place.location;
                  if (yLatLng != null) {
                    LocalizedName localizedName1 = place.city;
                    LocalizedName localizedName = place.street;
                    // latLng keeps the first non-null location and becomes the camera target; null
                    // places and places without a location are skipped entirely.
                    if (latLng == null) {
                      latLng = yLatLng;
                    }
                    MarkerClusterer markerClusterer1 = mapFragment.clusterer;
                    if (markerClusterer1 == null) {
                      MarkerSpec markerOptions = new MarkerSpec();
                      markerOptions.position = yLatLng;
                      if (localizedName != null)
                        markerOptions.title = localizedName.getLocalizedName();
                      if (localizedName1 != null)
                        markerOptions.snippet = localizedName1.getLocalizedName();
                      MarkerData markerData = markerManager2.addMarker(markerOptions);
                      if (flag1 && markerData != null) {
                        markerData.showInfoWindow();
                        flag1 = false;
                        mapFragment.onLocationSelected(markerData);
                      }
                      // The plain-marker path ends here so the clustering code below runs only
                      // when a clusterer exists.
                      continue;
                    }

                    // On the clustering path a missing street or city becomes an empty string,
                    // whereas the plain-marker path leaves title or snippet unset.
                    String stName = (localizedName == null) ? "" : localizedName.getLocalizedName();
                    String ciName = (localizedName1 == null) ? "" : localizedName1.getLocalizedName();
                    Address address = new Address(yLatLng, stName, ciName);
                    GuardedAlgorithm guarded = markerClusterer1.algorithm;
                    ReentrantReadWriteLock rwLock = (ReentrantReadWriteLock) guarded.lock;
                    // Items are added under the algorithm's write lock, released in finally so an
                    // exception from addItem cannot leave it held.
                    rwLock.writeLock().lock();
                    try {
                      guarded.inner.addItem(address);
                    } finally {
                      rwLock.writeLock().unlock();
                    }
                  }
                }
              }
              if (latLng != null) {
                // Zoom is 15 when the list has one entry and 10 otherwise; the count includes null
                // entries, so a list of one place plus one null centres on that place at zoom 10.
                CameraMove cameraMove = android.support.v4.media.session.b_2.s(latLng, mapFragment.mapMarkers.size() == 1 ? 15.0F : 10.0F);
                try {
                  IWrappedObject iBinder2 = (IWrappedObject) cameraMove.wrapped;
                  // The camera update travels to the delegate as a binder argument; no reply is
                  // read.
                  Parcel parcel2 = iBinder1.obtain();
                  ParcelCodec.writeBinder(parcel2, iBinder2);
                  iBinder1.call(parcel2, 4);
                } catch (RemoteException remoteException) {
                  throw new s_2(remoteException);
                }
              }
            }
            // UI settings are reached through the registry's UiSettings target; each of the next
            // three calls sends one int flag and is wrapped on its own.
            MapUiSettings uiSettings = new MapUiSettings((mapsapi.UiSettingsDelegate) markerManager2.getUiSettings().target);
            RemoteProxy uiProxy = (mapsapi.UiSettingsDelegate) uiSettings.proxy;
            try {
              Parcel parcel3 = uiProxy.obtain();
              int flags = ParcelCodec.baseFlags;
              parcel3.writeInt(0);
              uiProxy.call(parcel3, 18);
            } catch (RemoteException remoteException) {
              throw new s_2(remoteException);
            }
            try {
              Parcel parcel3 = uiProxy.obtain();
              parcel3.writeInt(1);
              uiProxy.call(parcel3, 1);
            } catch (RemoteException remoteException) {
              throw new s_2(remoteException);
            }
            try {
              Parcel parcel3 = uiProxy.obtain();
              parcel3.writeInt(1);
              uiProxy.call(parcel3, 8);
            } catch (RemoteException remoteException) {
              throw new s_2(remoteException);
            }
            n_2 launcher = mapFragment.launcher;
            ResultCallback resultCallback = new ResultCallback(6, mapFragment);
            String msg = mapFragment.p().getString(R.string.standort_berechtigung);
            // The permission request shows the localized rationale text and reports its outcome
            // through a ResultCallback bound to the fragment.
            AppUtils.requestPermissions(AppUtils.locationPermissions, mapFragment, launcher, resultCallback, msg);
            MarkerClusterer mapWrapper = mapFragment.clusterer;
            // Marker clicks go to the fragment through the cluster collection when clustering,
            // otherwise the fragment becomes the registry's info-window click listener.
            if (mapWrapper != null) {
              mapWrapper.clusterCollection.markerClickListener = mapFragment;
            } else {
              markerManager2.setInfoClickListener(mapFragment);
            }
            try {
              // Each registered stub shares this fragment, so its later callbacks act on the same
              // selection and markers.
              MapCallbackStub closeListener = new MapCallbackStub(mapFragment, 2);
              Parcel parcel3 = iBinder1.obtain();
              ParcelCodec.writeBinder(parcel3, closeListener);
              iBinder1.call(parcel3, 86);
            } catch (RemoteException remoteException) {
              throw new s_2(remoteException);
            }
            try {
              MapCallbackStub loadedCallback = new MapCallbackStub(mapFragment, 3);
              Parcel parcel3 = iBinder1.obtain();
              ParcelCodec.writeBinder(parcel3, loadedCallback);
              iBinder1.call(parcel3, 42);
            } catch (RemoteException remoteException) {
              throw new s_2(remoteException);
            }
            String area = mapFragment.areaName;
            // Only when an area name is set is the long-click stub registered, so markers can be
            // dropped only in that case.
            if (area != null && area.length() > 0) {
              try {
                MapCallbackStub longClickListener = new MapCallbackStub(mapFragment, 0);
                Parcel parcel3 = iBinder1.obtain();
                ParcelCodec.writeBinder(parcel3, longClickListener);
                iBinder1.call(parcel3, 29);
              } catch (RemoteException remoteException) {
                throw new s_2(remoteException);
              }
            }
          } catch (Exception exception) {
            Log.e("onMapReady", "Unexpected Error: ", exception);
          }
          // A RemoteException here still propagates as s_2, but a missing style resource is only
          // logged and leaves the default style.
          if (AppUtils.isNightMode(mapFragment.m())) {
            try {
              MapTheme style = MapTheme.load(mapFragment.m());
              try {
                Parcel parcel2 = iBinder1.obtain();
                ParcelCodec.writeParcelable(parcel2, style);
                Parcel parcel3 = iBinder1.callForReply(parcel2, 91);
                // The int in the reply is read and discarded before the parcel is recycled.
                parcel3.readInt();
                parcel3.recycle();
              } catch (RemoteException remoteException) {
                throw new s_2(remoteException);
              }
            } catch (Resources.NotFoundException notFound) {
              Log.e("onMapReady", "Can't find style. Error: ", notFound);
            }
          }
          parcel1.writeNoException();
        } else {
          flag = false;
        }
        return flag;
      case 2:
        // Info window closed: clear the selection.
        if (i == 1) {
          MarkerApi marker = MarkerApiStub.asInterface(parcel.readStrongBinder());
          ParcelCodec.checkFullyRead(parcel);
          // The closed marker only has to be non-null; whichever marker closed, the whole
          // selection is cleared and the bottom button animated out.
          FieldBinder.requireNonNull(marker);
          mapFragment.selectedLocation = null;
          mapFragment.selectedMarker = null;
          mapFragment.animateBottomButton(false);
          parcel1.writeNoException();
          return true;
        } else {
          return false;
        }
      default:
        // Map loaded: fit all markers and draw the area polygon.
        if (i == 1) {
          // Without a map registry nothing is done, but the call is still acknowledged.
          if (mapFragment.map != null) {
            List mClusterItems1 = mapFragment.mapMarkers;
            // moved records whether the camera was fitted to the places' bounds and is later
            // passed negated to showPolygonArea.
            boolean moved = false;
            if (mClusterItems1 != null && !mClusterItems1.isEmpty()) {
              try {
                BoundsCollector builder = new BoundsCollector();
                Iterator<Place> iterator = mapFragment.mapMarkers.iterator();
                while (iterator.hasNext()) {
                  Place value = iterator.next();
                  if (value != null) {
                    LatLng latLng = value.location;
                    if (latLng != null)
                      builder.include(latLng);
                  }
                }
                LatLngBounds latLngBounds = builder.build();
                double d = AppUtils.distanceMeters(latLngBounds.b, latLngBounds.j);
                // Only when AppUtils.distanceMeters between the bounds' two stored points exceeds
                // 500 is the camera fitted, with 40 dp converted to pixels as padding.
                if (d > 500.0D) {
                  mapFragment.map.moveCamera(android.support.v4.media.session.b_2.r(latLngBounds, AppUtils.dpToPx(40)));
                  moved = true;
                }
              } catch (Exception loadError) {
                // Any failure while fitting is logged and leaves moved false, so the polygon step
                // still runs.
                Log.e(mapFragment.getClass().getName(), "onMapLoaded failed", loadError);
              }
            }
            String m = mapFragment.areaName;
            if (m != null && m.length() > 0) {
              try {
                // areaName holds JSON text; unparsable text is logged and no polygon is drawn.
                JSONObject jSONObject = new JSONObject(mapFragment.areaName);
                mapFragment.showPolygonArea(jSONObject, !moved);
              } catch (JSONException jsonException) {
                Log.e("onCreate", "json", jsonException);
              }
            }
          }
          parcel1.writeNoException();
        } else {
          flag = false;
        }
        return flag;
    }
  }
}
