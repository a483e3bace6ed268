/*
 * Drives a form that edits a Report: three text fields, a grid of attached pictures and a location
 * lookup. copyFormFields moves note, extra, code and attachments between the report and the views
 * in either direction, while z and J restore and save the report, picture list and current picture
 * URI under matching bundle keys. Pictures enter through addPicture, which records the URI and
 * builds a grid item whose thumbnail is made on a background executor. A non-null locationListener
 * marks a location request in progress; requestLocation sets it, and C, LocationCallbackHandler
 * and requestLocation's error path clear it.
 */
package app.calendar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.F_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.Fragment;

import callback.ResultCallback;

import de.privano.muellkalender.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ReportFormFragment extends Fragment {

    /**
     * Maps form field keys to view ids with case-insensitive lookup, so "ORT" and "ort" both yield
     * R.id.ablagerungsort. There are three entries, and withPictures adds the two photo fields for
     * five; a new map is built on each call.
     */
    public static TreeMap fieldIdMap(boolean withPictures) {
        TreeMap map = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        map.put("ort", R.id.ablagerungsort);
        map.put("koordinaten", R.id.koordinaten);
        map.put("beschreibung", R.id.beschreibung);
        if (withPictures) {
            map.put("foto_aufnehmen", R.id.foto_aufnehmen);
            map.put("foto_auswaehlen", R.id.foto_auswaehlen);
        }
        return map;
    }

    /**
     * Ignores null; otherwise appends the URI without a duplicate check, so the same URI added
     * twice shows two items, builds its grid item, then asks the media scanner to index it. A
     * failed broadcast is only logged and the picture stays in the list.
     */
    public final void addPicture(Uri pictureUri) {
        if (pictureUri == null) {
            return;
        }
        // The list can be null after copyFormFields(false) copied a report without attachments, so
        // it is created on demand.
        if (pictures == null) {
            pictures = new ArrayList();
        }
        pictures.add(pictureUri);
        addPictureView(pictureUri);
        try {
            Context context = m();
            if (context != null) {
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", pictureUri));
            }
        }
        catch (Exception exception) {
            Log.e(getClass().getName(), "ACTION_MEDIA_SCANNER_SCAN_FILE failed", exception);
        }
    }

    /**
     * Does nothing until the grid exists, so pictures added before the view is built appear only
     * when A replays the list.
     */
    public final void addPictureView(Uri pictureUri) {
        if (pictureGrid == null || pictureUri == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(m());
        if (inflater == null) {
            return;
        }
        View view = inflater.inflate(R.layout.report_picture_item, pictureGrid, false);
        if (view == null) {
            return;
        }
        // Both the item and its remove button carry the URI as tag, which lets the remove click
        // identify its picture.
        view.setTag(pictureUri);
        ImageView imageView = (ImageView) view.findViewById(R.id.picture_image);
        // If the item layout lacks picture_image, the inflated view is never added to the grid.
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setClickable(true);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.columnSpec = GridLayout.spec(1, GridLayout.LEFT);
            layoutParams.setGravity(8388615);
            final int i = 150;
            final int picturePixelSize = AppUtils.dpToPx(i);
            // Despite its name this is the grid's current width in pixels, zero if the grid is not
            // laid out yet; it goes to ThumbnailTask with the 150 dp size converted to pixels.
            final int columnCount = pictureGrid.getWidth();
            layoutParams.width = AppUtils.dpToPx(0);
            // -2 is WRAP_CONTENT, so item height follows content; the bottom margin spaces rows by
            // 12 dp.
            layoutParams.height = -2;
            layoutParams.bottomMargin = AppUtils.dpToPx(12);
            pictureGrid.addView(view, layoutParams);
            TextView textView = (TextView) view.findViewById(R.id.picture_name);
            if (textView != null) {
                textView.setText(pictureUri.getLastPathSegment());
            }
            ImageButton imageButton = (ImageButton) view.findViewById(R.id.picture_remove);
            if (imageButton != null) {
                imageButton.setTag(pictureUri);
                imageButton.setOnClickListener(new ClickAction(this, 0));
            }
            // Each call makes its own single-thread executor, and the task gets a main-looper
            // handler along with the image view.
            Executor executor = Executors.newSingleThreadExecutor();
            final Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new ThumbnailTask(this, pictureUri, columnCount, picturePixelSize, handler, imageView));
        }
    }

    /**
     * Copies the content behind inputUri into outputFile in 1024-byte chunks; a 2500-byte source
     * takes reads of 1024, 1024 and 452 bytes before read returns -1. Returns false when either
     * argument is null or any step throws; exceptions are logged, not rethrown.
     */
    public final boolean copyUriToFile(Uri inputUri, File outputFile, Context context) {
        boolean success = false;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        if (inputUri != null && outputFile != null) {
            try {
                inputStream = context.getContentResolver().openInputStream(inputUri);
                if (inputStream != null) {
                    outputStream = new FileOutputStream(outputFile);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int readCount = inputStream.read(buffer);
                        if (readCount == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, readCount);
                    }
                }
                success = true;
            }
            catch (Exception exception) {
                Log.e(getClass().getName(), "Pick image failed failed", exception);
            }
            finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    }
                    catch (Exception exception) {
                        Log.e(getClass().getName(), "inputStream.close failed", exception);
                    }
                }

                if (outputStream != null) {
                    try {
                        outputStream.close();
                    }
                    catch (Exception exception) {
                        Log.e(getClass().getName(), "outputStream.close failed", exception);
                    }
                }
            }
        }
        return success;
    }

    /**
     * A non-null listener means a lookup is already running, so repeated calls do not stack
     * requests.
     */
    public final void requestLocation() {
        if (locationListener != null) {
            return;
        }
        Context context = m();
        if (context == null) {
            return;
        }
        // The location service is fetched once and cached; C and LocationCallbackHandler remove
        // updates through this same field.
        if (this.locationManager == null) {
            this.locationManager = (LocationManager) context.getSystemService("location");
        }
        LocationManager manager = this.locationManager;
        if (manager == null) {
            return;
        }
        // At least one of the GPS and network providers must be enabled; otherwise a dialog offers
        // OK and cancel and no listener is created.
        boolean locationServicesEnabled = manager.isProviderEnabled("gps") || this.locationManager.isProviderEnabled("network");
        if (!locationServicesEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(m());
            builder.setTitle(R.string.standort_aus_titel);
            builder.setMessage(R.string.standort_aus);
            builder.setPositiveButton(R.string.ok, new ActionClickListener2(1, this));
            builder.setNegativeButton(R.string.abbrechen, new CancelClickListener(1));
            builder.show();
            return;
        }
        try {
            // The listener is set before the permission request so a second call returns early
            // while the request is pending.
            locationListener = new FormLocationListener(this);
            ProgressBar progressBar = this.progressBar;
            if (progressBar != null) {
                // 0 is View.VISIBLE; hideProgress later sets the bar back to GONE.
                progressBar.setVisibility(0);
            }
            EditText editText = this.locationField;
            if (editText != null) {
                editText.setHint(R.string.standort_wird_ermittelt);
            }
            n_2 launcher = this.galleryLauncher;
            String[] permissions = AppUtils.locationPermissions;
            ResultCallback resultCallback = new ResultCallback(this, 1);
            // Location permissions are requested through AppUtils, handing it galleryLauncher and
            // a ResultCallback with code 1.
            AppUtils.requestPermissions(permissions, this, launcher, resultCallback, null);
        }
        catch (Exception exception) {
            // On failure the listener is cleared and progress hidden, so a later call can start a
            // new request.
            Log.e(getClass().getName(), "internal error requestSingleUpdate failed", exception);
            locationListener = null;
            hideProgress();
        }
    }

    /**
     * Undoes the busy state set in requestLocation: 8 is View.GONE and the coordinates field gets
     * its normal hint back.
     */
    public final void hideProgress() {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(8);
        }
        EditText editText = this.locationField;
        if (editText != null) {
            editText.setHint(R.string.koordinaten_hinweis);
        }
    }

    @Override
    public final void z(Bundle bundle) {
        super.z(bundle);
        if (bundle != null) {
            this.report = bundle.getParcelable("org.example.MUELL_ABLAGERUNG_MELDUNG");
            this.pictures = bundle.getParcelableArrayList("org.example.MUELL_ABLAGERUNG_MELDUNG_BILDER");
            this.currentPictureUri = bundle.getParcelable("org.example.MUELL_ABLAGERUNG_MELDUNG_CURRENT_PICTURE_FILE_URI");
        }
        // pictures is never left null here; an empty list replaces a missing one.
        if (this.pictures == null) {
            this.pictures = new ArrayList();
        }
        // Arguments are read after the saved state, so when arguments exist their report replaces
        // the restored one, with null if the key is absent.
        Bundle arguments = this.l;
        if (arguments != null) {
            this.report = arguments.getParcelable("muellablagerung_meldung");
        }
    }

    @Override
    public final View A(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        ReportTemplate reportTemplate;
        View view = layoutInflater.inflate(R.layout.fragment_report_form, viewGroup, false);
        if (view == null) {
            return view;
        }
        Report report = this.report;
        if (report != null) {
            reportTemplate = report.info;
        } else {
            reportTemplate = null;
        }
        // Hints come only from the entry named "Beschreibung" in the report info's list, applied
        // with the five-entry field map.
        if (reportTemplate != null) {
            StreetNameList repeat = reportTemplate.repeat;
            FormDefinition findByName = null;
            if (repeat != null) {
                findByName = repeat.findByName("Beschreibung");
            }
            if (findByName != null) {
                findByName.setFieldHints(view, fieldIdMap(true));
            }
        }
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.report_progress);
        this.progressBar = progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(8);
        }
        this.pictureGrid = (GridLayout) view.findViewById(R.id.picture_grid);
        EditText editTextTakePhoto = (EditText) view.findViewById(R.id.foto_aufnehmen);
        if (editTextTakePhoto != null) {
            // ClickAction gets a code per target: 1 for the take-photo field, 2 for the
            // coordinates field, 0 for each picture's remove button.
            editTextTakePhoto.setOnClickListener(new ClickAction(this, 1));
        }
        EditText editTextPickPhoto = (EditText) view.findViewById(R.id.foto_auswaehlen);
        if (editTextPickPhoto != null) {
            CharSequence hint = editTextPickPhoto.getHint();
            editTextPickPhoto.setOnClickListener(new HintClickAction(this, 1, hint));
        }
        EditText locationField = (EditText) view.findViewById(R.id.koordinaten);
        this.locationField = locationField;
        if (locationField != null) {
            locationField.setOnClickListener(new ClickAction(this, 2));
        }
        GridLayout gridLayout = this.pictureGrid;
        if (gridLayout != null) {
            ArrayList<Uri> arrayList = this.pictures;
            if (arrayList != null && !arrayList.isEmpty()) {
                for (Uri pictureUri : this.pictures) {
                    addPictureView(pictureUri);
                }
            }
        }
        // Fields are filled from the report only on first creation; copyFormFields reads the view
        // from K and returns early while it is null, hence the assignment first.
        if (savedInstanceState == null) {
            this.K = view;
            copyFormFields(false);
        }
        return view;
    }

    /**
     * Field initialisers and the instance block below run in declaration order during
     * construction, so permissionLauncher, cameraLauncher and galleryLauncher are created in that
     * order.
     */
    public final n_2 permissionLauncher = O(new ResultCallback(this, 2), new F_2(2));

    /**
     * true copies view text into the report (ablagerungsort to note, koordinaten to extra,
     * beschreibung to code) and pictures into attachments; false copies the other way, showing
     * null strings as empty text. Without K or report nothing changes.
     */
    public final void copyFormFields(boolean sourceIsView) {
        ArrayList<Uri> arrayList;
        View view = this.K;
        if (view == null || this.report == null) {
            return;
        }
        EditText editTextOrt = (EditText) view.findViewById(R.id.ablagerungsort);
        String str;
        if (editTextOrt != null) {
            Report reportOrt = this.report;
            if (sourceIsView) {
                str = editTextOrt.getText().toString();
                reportOrt.note = str;
            } else {
                str = reportOrt.note;
                if (str == null) {
                    str = "";
                }
                editTextOrt.setText(str);
            }
        }
        EditText editTextKoordinaten = (EditText) view.findViewById(R.id.koordinaten);
        if (editTextKoordinaten != null) {
            Report reportKoordinaten = this.report;
            if (sourceIsView) {
                str = editTextKoordinaten.getText().toString();
                reportKoordinaten.extra = str;
            } else {
                str = reportKoordinaten.extra;
                if (str == null) {
                    str = "";
                }
                editTextKoordinaten.setText(str);
            }
        }
        EditText editTextBeschreibung = (EditText) view.findViewById(R.id.beschreibung);
        if (editTextBeschreibung != null) {
            Report reportBeschreibung = this.report;
            if (sourceIsView) {
                str = editTextBeschreibung.getText().toString();
                reportBeschreibung.code = str;
            } else {
                String code = reportBeschreibung.code;
                editTextBeschreibung.setText(code != null ? code : "");
            }
        }
        // Lists are copied, not shared, so later additions to pictures leave attachments unchanged
        // until the next copy. A null source yields null, which addPicture later replaces.
        if (sourceIsView) {
            Report reportPictures = this.report;
            ArrayList<Uri> pictures = this.pictures;
            if (pictures != null) {
                arrayList = new ArrayList(pictures);
            }
            else {
                arrayList = null;
            }
            reportPictures.attachments = arrayList;
        } else {
            Report reportPictures = this.report;
            ArrayList<Uri> pictures = reportPictures.attachments;
            if (pictures != null) {
                arrayList = new ArrayList(pictures);
            }
            else {
                arrayList = null;
            }
            this.pictures = arrayList;
        }
    }

    public final n_2 cameraLauncher = O(new ResultCallback(this, 0), new F_2(2));

    public final n_2 galleryLauncher;

    {
        // If registration throws, galleryLauncher stays null and requestLocation passes that null
        // on.
        ResultCallback resultCallback = new ResultCallback(this, 1);
        n_2 launcher = null;
        try {
            launcher = O(new PermissionResultCallback(resultCallback, 0), new F_2(1));
        }
        catch (Exception exception) {
            // the launcher stays null when registration fails
        }
        galleryLauncher = launcher;
    }

    public Uri currentPictureUri;
    public EditText locationField;
    public LocationManager locationManager;
    /**
     * Non-null while a location request is active; LocationCallbackHandler compares its own
     * listener to this before acting.
     */
    public FormLocationListener locationListener;
    public Report report;
    public GridLayout pictureGrid;
    public ArrayList<Uri> pictures;
    public ProgressBar progressBar;

    /**
     * Stops location updates and clears locationListener; if removeUpdates throws, the failure is
     * logged and locationListener keeps its value.
     */
    @Override
    public final void C() {
        I = true;

        LocationManager manager = this.locationManager;
        if (manager != null) {
            FormLocationListener listener = this.locationListener;
            if (listener != null) {
                try {
                    manager.removeUpdates(listener);
                    this.locationListener = null;
                    return;
                }
                catch (SecurityException exception) {
                    Log.e(getClass().getName(), "removeUpdates failed", exception);
                    return;
                }
                catch (Exception exception) {
                    Log.e(getClass().getName(), "internal error removeUpdates failed", exception);
                }
            }
        }
    }

    /**
     * Writes under the keys z reads; null values are skipped, and z then turns a missing picture
     * list into an empty one.
     */
    @Override
    public final void J(Bundle bundle) {
        Report r = this.report;
        if (r != null) {
            bundle.putParcelable("org.example.MUELL_ABLAGERUNG_MELDUNG", r);
        }
        ArrayList<Uri> picList = this.pictures;
        if (picList != null) {
            bundle.putParcelableArrayList("org.example.MUELL_ABLAGERUNG_MELDUNG_BILDER", picList);
        }
        Uri currentPictureUri = this.currentPictureUri;
        if (currentPictureUri != null) {
            bundle.putParcelable("org.example.MUELL_ABLAGERUNG_MELDUNG_CURRENT_PICTURE_FILE_URI", currentPictureUri);
        }
    }

}
