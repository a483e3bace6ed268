// Stand-in for the remote side of Play services' maps (the maps module behind ICreator): an in-process
// renderer that draws nothing. Its binders answer the client's transactions: the map keeps its camera,
// markers and listeners, markers keep their options, and the icon factory wraps what it is given.
package mapsapi;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.calendar.LocationPickerFragment;
import binder.BinderStub;
import delegate.CreatorApi;
import delegate.MapFragmentApi;
import ipc.ParcelCodec;
import map.internal.MapCallbackStub;
import model.MarkerOptionsData;
import wrapper.WrappedObject;

public final class LocalMaps {
    public static final CreatorApi CREATOR = activity -> new MapFragment();

    /** IMapFragmentDelegate: getMapAsync hands a new map to the callback on the main thread. */
    public static final class MapFragment implements MapFragmentApi {
        public final GoogleMap map = new GoogleMap();

        @Override
        public void getMapAsync(Object callback) {
            MapCallbackStub stub = new MapCallbackStub((LocationPickerFragment) callback, 1);
            new Handler(Looper.getMainLooper()).post(() -> send(stub, "com.google.android.gms.maps.internal.IOnMapReadyCallback", map));
        }
    }

    static void send(IBinder target, String descriptor, Object argument) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            if (argument instanceof IBinder) {
                data.writeStrongBinder((IBinder) argument);
            } else if (argument instanceof LatLng) {
                ParcelCodec.writeParcelable(data, (LatLng) argument);
            }
            target.transact(1, data, reply, 0);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /** IGoogleMapDelegate. */
    public static final class GoogleMap extends BinderStub {
        public CameraPosition camera = new CameraPosition(new LatLng(0.0d, 0.0d), 2.0f);
        public final List<Marker> markers = new ArrayList<>();
        /** Listener binders by the transaction code that set them. */
        public final Map<Integer, IBinder> listeners = new HashMap<>();
        /**
         * Accepts every call and keeps nothing; getters receive no value, unlike real UiSettings.
         */
        public final BinderStub uiSettings = new BinderStub("com.google.android.gms.maps.internal.IUiSettingsDelegate", 1) {
            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply) {
                reply.writeNoException();
                return true;
            }
        };
        public final Projection projection = new Projection(this);

        GoogleMap() {
            super("com.google.android.gms.maps.internal.IGoogleMapDelegate", 1);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply) {
            switch (code) {
                case 1:
                    reply.writeNoException();
                    ParcelCodec.writeParcelable(reply, camera);
                    return true;
                case 4:
                case 5:
                    moveCamera(WrappedObject.unwrap(WrappedObject.asInterface(data.readStrongBinder())));
                    reply.writeNoException();
                    return true;
                case 11: {
                    Marker marker = new Marker(this, (MarkerOptionsData) ParcelCodec.readParcelable(data, MarkerOptionsData.CREATOR));
                    markers.add(marker);
                    reply.writeNoException();
                    reply.writeStrongBinder(marker);
                    return true;
                }
                case 25:
                    reply.writeNoException();
                    reply.writeStrongBinder(uiSettings);
                    return true;
                case 26:
                    reply.writeNoException();
                    reply.writeStrongBinder(projection);
                    return true;
                case 91:
                    reply.writeNoException();
                    reply.writeInt(1);
                    return true;
                default: {
                    // Setters of listeners take one binder; a null one clears the listener.
                    IBinder listener = data.dataAvail() > 0 ? data.readStrongBinder() : null;
                    listeners.put(code, listener);
                    reply.writeNoException();
                    if (code == 42 && listener != null) {
                        // setOnMapLoadedCallback: nothing to draw, so the map counts as loaded now.
                        new Handler(Looper.getMainLooper()).post(() -> send(listener, "com.google.android.gms.maps.internal.IOnMapLoadedCallback", null));
                    }
                    return true;
                }
            }
        }

        /**
         * Updates of any other kind are dropped. Bounds ignore the view size and padding that the
         * real map fits them to. Zoom is log2(360 / larger span in degrees), capped at 21. A
         * 1-degree span gives about 8.49, and a single point gives 15.
         */
        void moveCamera(Object update) {
            if (update instanceof CameraPosition) {
                camera = (CameraPosition) update;
            } else if (update instanceof LatLngBounds) {
                LatLngBounds bounds = (LatLngBounds) update;
                double span = Math.max(bounds.j.j - bounds.b.j, bounds.j.b - bounds.b.b);
                float zoom = span <= 0.0d ? 15.0f : (float) Math.min(21.0d, Math.log(360.0d / span) / Math.log(2.0d));
                camera = new CameraPosition(bounds.getCenter(), zoom);
            }
        }
    }

    /** IMarkerDelegate (codes: 1 remove, 3 setPosition, 4 getPosition, 6 getTitle, 8 getSnippet, 11 showInfoWindow). */
    public static final class Marker extends BinderStub {
        public final GoogleMap map;
        public final MarkerOptionsData options;
        public boolean infoWindowShown;

        Marker(GoogleMap map, MarkerOptionsData options) {
            super("com.google.android.gms.maps.model.internal.IMarkerDelegate", 1);
            this.map = map;
            this.options = options;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply) {
            switch (code) {
                case 1:
                    map.markers.remove(this);
                    break;
                case 3:
                    options.position = (LatLng) ParcelCodec.readParcelable(data, LatLng.CREATOR);
                    break;
                case 4:
                    reply.writeNoException();
                    ParcelCodec.writeParcelable(reply, options.position);
                    return true;
                case 6:
                    reply.writeNoException();
                    reply.writeString(options.title);
                    return true;
                case 8:
                    reply.writeNoException();
                    reply.writeString(options.snippet);
                    return true;
                case 11:
                    // Only records the request; no adapter is asked and nothing is shown.
                    infoWindowShown = true;
                    break;
                // Other codes are acknowledged but change nothing, whereas the real marker applies
                // its setters.
                default:
                    break;
            }
            reply.writeNoException();
            return true;
        }
    }

    /** IProjectionDelegate over a Mercator world of 256 * 2^zoom pixels, the camera target at (0, 0). */
    public static final class Projection extends BinderStub {
        final GoogleMap map;

        Projection(GoogleMap map) {
            super("com.google.android.gms.maps.internal.IProjectionDelegate", 1);
            this.map = map;
        }

        private static double[] world(LatLng latLng, double size) {
            double siny = Math.sin(Math.toRadians(latLng.b));
            return new double[]{(latLng.j / 360.0d + 0.5d) * size, (0.5d - Math.log((1.0d + siny) / (1.0d - siny)) / (4.0d * Math.PI)) * size};
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply) {
            // Points are offsets from the camera target, not from the view's top-left corner as in
            // the real projection. At zoom 2 the world is 1024 px and the target (0, 0) sits at
            // (512, 512). So latitude 0, longitude 90, at world (768, 512), becomes the point
            // (256, 0).
            double size = 256.0d * Math.pow(2.0d, map.camera.zoom);
            double[] origin = world(map.camera.target, size);
            if (code == 1) {
                Point point = (Point) WrappedObject.unwrap(WrappedObject.asInterface(data.readStrongBinder()));
                double x = point.x + origin[0];
                double y = point.y + origin[1];
                double lng = (x / size - 0.5d) * 360.0d;
                double lat = 90.0d - 360.0d * Math.atan(Math.exp((y / size - 0.5d) * 2.0d * Math.PI)) / Math.PI;
                reply.writeNoException();
                ParcelCodec.writeParcelable(reply, new LatLng(lat, lng));
                return true;
            }
            if (code == 2) {
                double[] p = world((LatLng) ParcelCodec.readParcelable(data, LatLng.CREATOR), size);
                reply.writeNoException();
                reply.writeStrongBinder(new WrappedObject(new Point((int) Math.round(p[0] - origin[0]), (int) Math.round(p[1] - origin[1]))));
                return true;
            }
            reply.writeNoException();
            return true;
        }
    }

    /** IBitmapDescriptorFactoryDelegate (5 defaultMarkerWithHue, 6 fromBitmap, others by argument). */
    public static final class IconFactory extends BinderStub {
        public IconFactory() {
            super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 1);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply) {
            // Wraps the raw argument, not a rendered icon. A hue becomes a Float and a bitmap
            // becomes a Bitmap or null. Any other code wraps only its own number.
            Object icon;
            if (code == 5) {
                icon = data.readFloat();
            } else if (code == 6) {
                icon = data.readInt() == 0 ? null : Bitmap.CREATOR.createFromParcel(data);
            } else {
                icon = code;
            }
            reply.writeNoException();
            reply.writeStrongBinder(new WrappedObject(icon));
            return true;
        }
    }
}
