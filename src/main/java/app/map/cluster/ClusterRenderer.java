/*
 * Turns marker clusters into map icons and finds the nearest point within the clustering distance.
 * The constructor puts a text label inside the icon generator's rotation layout and gives it a
 * two-layer oval background. getClusterIcon rounds a cluster's size down to a bucket, recolours
 * the inner oval, draws the label into a bitmap and turns it into an icon through a remote factory
 * call, caching one icon per bucket.
 */
package app.map.cluster;

import app.calendar.ScheduleCallbacks;
import app.calendar.DatabaseAccess;
import app.calendar.AlarmRegistry;

import P0.Guard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.s_2;

import com.google.maps.android.ui.RotationLayout;

import de.privano.muellkalender.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ClusterRenderer {
    /**
     * Must stay ascending with seven entries: getClusterIcon reads index 6 and compares indexes 0
     * to 5 with their successors.
     */
    public static final int[] BUCKETS = {10, 20, 50, 100, 200, 500, 1000};
    public static final DecelerateInterpolator INTERPOLATOR = new DecelerateInterpolator();
    /**
     * Inner oval whose paint colour getClusterIcon overwrites before each draw, so icons must be
     * built one at a time for each to keep its own colour.
     */
    public final ShapeDrawable background;
    public final I2.AgendaItem iconGenerator;
    public Set items;
    public final DatabaseAccess markerCache;
    public final DatabaseAccess pendingMarkers;
    public Set knownClusters;
    public final int minClusterSize;
    public final boolean animate;
    public final y2.ClusterController algorithm;
    public final AlarmRegistry clusterManager;
    public final SparseArray iconCache;
    public final ProjectionHandler handler;
    /**
     * One worker thread, so render tasks run one at a time in submission order.
     */
    public final ExecutorService executor;
    public float zoom;
    public ScheduleCallbacks projection;

    public ClusterRenderer(Context context, AlarmRegistry map, y2.ClusterController controller) {
        this.executor = Executors.newSingleThreadExecutor();
        this.knownClusters = Collections.newSetFromMap(new ConcurrentHashMap());
        this.iconCache = new SparseArray();
        this.markerCache = new DatabaseAccess(1);
        this.minClusterSize = 4;
        this.pendingMarkers = new DatabaseAccess(1);
        this.handler = new ProjectionHandler(this);
        this.clusterManager = map;
        this.animate = true;
        float density = context.getResources().getDisplayMetrics().density;
        I2.AgendaItem generator = new I2.AgendaItem(context);
        this.iconGenerator = generator;
        F2.ClusterLabelView label = new F2.ClusterLabelView(context, null);
        label.insetStart = 0;
        label.insetEnd = 0;
        label.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        label.setId(R.id.amu_text);
        int padding = (int) (12.0f * density);
        label.setPadding(padding, padding, padding, padding);
        RotationLayout rotationLayout = (RotationLayout) generator.rotationLayout;
        rotationLayout.removeAllViews();
        rotationLayout.addView(label);
        // textView stays null if the view found by id is not a TextView; getClusterIcon checks for
        // that before setting text.
        View view = rotationLayout.findViewById(R.id.amu_text);
        TextView textView = view instanceof TextView ? (TextView) view : null;
        generator.textView = textView;
        if (textView != null) {
            textView.setTextAppearance(context, R.style.amu_ClusterIcon_TextAppearance);
        }
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        this.background = shapeDrawable;
        ShapeDrawable shapeDrawable2 = new ShapeDrawable(new OvalShape());
        shapeDrawable2.getPaint().setColor(-2130706433);
        // Layer 1, the recoloured inner oval, is inset 3 dp (6 px at density 2.0) inside layer 0,
        // leaving a ring of the fixed-colour outer oval around it.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable2, shapeDrawable});
        int inset = (int) (density * 3.0f);
        layerDrawable.setLayerInset(1, inset, inset, inset, inset);
        generator.setBackground(layerDrawable);
        this.algorithm = controller;
    }

    /**
     * Compares squared distances and accepts only points strictly inside the algorithm's maximum
     * distance: with a maximum of 100, an offset of (60, 80) gives 10000 and is rejected, while
     * (30, 40) gives 2500 and wins unless a nearer one follows. Returns null for a null or empty
     * list or when nothing is close enough.
     */
    public static D2.Point findNearest(ClusterRenderer renderer, ArrayList list, D2.Point point) {
        renderer.getClass();
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            D2.Point nearest = null;
            int max = renderer.algorithm.clusterAlgorithm.inner.getMaxDistance();
            double minDistSquared = max * max;
            while (it.hasNext()) {
                D2.Point candidate = (D2.Point) it.next();
                double d3 = candidate.x - point.x;
                double d2 = candidate.y - point.y;
                double d4 = (d3 * d3) + (d2 * d2);
                if (d4 < minDistSquared) {
                    nearest = candidate;
                    minDistSquared = d4;
                }
            }
            return nearest;
        }
        return null;
    }

    public final mapmodel.MarkerIcon getClusterIcon(y2.MarkerCluster cluster) {
        String valueOf;
        int size = cluster.getSize();
        int[] buckets = BUCKETS;
        // Round the size down to the nearest bucket
        if (size > buckets[0]) {
            // Sizes of 1000 or more keep this default; otherwise the largest bucket not above the
            // size is picked, e.g. 37 fails 37 < 20, passes 37 < 50 and becomes 20. Sizes up to 10
            // stay exact.
            int bucket = buckets[6];
            for (int i2 = 0; i2 < 6; i2++) {
                if (size < buckets[i2 + 1]) {
                    bucket = buckets[i2];
                    break;
                }
            }
            size = bucket;
        }
        SparseArray sparseArray = iconCache;
        mapmodel.MarkerIcon icon = (mapmodel.MarkerIcon) sparseArray.get(size);
        if (icon == null) {
            Paint paint = background.getPaint();
            // Hue shrinks as size grows: size 3 gives (297²/90000)·220 ≈ 216, size 100 about 98,
            // and sizes from 300 up give 0.
            float hue = 300.0f - Math.min(size, 300.0f);
            paint.setColor(Color.HSVToColor(new float[]{hue * hue / 90000.0f * 220.0f, 1.0f, 0.6f}));
            // Bucketed sizes, including exactly 10, get a trailing plus, e.g. 20+.
            if (size < buckets[0]) {
                valueOf = String.valueOf(size);
            } else {
                valueOf = size + "+";
            }
            I2.AgendaItem generator = iconGenerator;
            TextView textView = (TextView) generator.textView;
            if (textView != null) {
                textView.setText(valueOf);
            }
            // Mode 0 is UNSPECIFIED, so the container takes its content size; layout must follow
            // measure before draw.
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, 0);
            ViewGroup frameLayout = (ViewGroup) generator.container;
            frameLayout.measure(unspecified, unspecified);
            int measuredWidth = frameLayout.getMeasuredWidth();
            int measuredHeight = frameLayout.getMeasuredHeight();
            frameLayout.layout(0, 0, measuredWidth, measuredHeight);
            Bitmap createBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
            createBitmap.eraseColor(0);
            frameLayout.draw(new Canvas(createBitmap));
            try {
                // The static factory must be set before an uncached icon is built; the bitmap goes
                // out in a parcel and the binder read from the reply becomes the icon.
                ipc.IconFactoryApi factory = icons.IconFactoryHolder.factory;
                Guard.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
                remote.RemoteProxy proxy = (ipc.IconFactoryProxy) factory;
                Parcel parcel = proxy.obtainData();
                ipc.ParcelCodec.writeParcelable(parcel, createBitmap);
                Parcel reply = proxy.transact(parcel, 6);
                wrapper.IWrappedObject wrapped = wrapper.WrappedObject.asInterface(reply.readStrongBinder());
                reply.recycle();
                icon = new mapmodel.MarkerIcon(wrapped);
                sparseArray.put(size, icon);
            } catch (RemoteException e) {
                throw new s_2(e);
            }
        }
        return icon;
    }
}
