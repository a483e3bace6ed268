/*
 * Routes activity and permission results to one of several screens, chosen by the kind given at
 * construction. target is cast to the screen that the kind belongs to, so pairing a kind with the
 * wrong target fails at the cast. onChanged handles boolean permission answers, onActivityResult
 * handles the report form's picture results, and onResult handles the token step of a refresh.
 */
package callback;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.s_2;

import app.calendar.GarbageCalendarFragment;
import app.calendar.LocationPickerFragment;
import app.calendar.RefreshTask;
import app.calendar.ReportFormFragment;
import app.calendar.ResultListener;

import ipc.RemoteDelegate;
import mapsapi.MapDelegate;

import java.io.File;

/**
 * Results of the permission requests and picture activities of the report form and the map.
 * Report form: kind 0 and 2 take a camera or gallery result, kind 1 the location permission (then
 * asks for one location fix). Map: kind 6 takes the location permission and turns on the
 * my-location layer. Calendar: kind 7 takes the notification permission, then asks about news.
 */
public final class ResultCallback implements ActivityResultCallback, ResultListener {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Stores the same pair as the other constructor; only the argument order differs.
     */
    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(boolean granted) {
        switch (kind) {
            case 1: {
                ReportFormFragment fragment = (ReportFormFragment) target;
                LocationManager manager = fragment.locationManager;
                if (granted && manager != null && fragment.locationListener != null) {
                    try {
                        // GPS is used while it is enabled; otherwise the network provider supplies
                        // the fix.
                        String provider = manager.isProviderEnabled("gps") ? "gps" : "network";
                        // Asks for one fix, delivered on the main thread. Returning here keeps the
                        // listener set for that pending update.
                        manager.requestSingleUpdate(provider, fragment.locationListener, Looper.getMainLooper());
                        return;
                    } catch (Exception e) {
                        // A failure falls through to the cleanup below, the same as a denial.
                        Log.e(ResultCallback.class.getName(), "requestSingleUpdate failed", e);
                    }
                }
                // Denied or failed: the request ends so a new one can start.
                fragment.locationListener = null;
                fragment.hideProgress();
                return;
            }
            // The target must be the calendar fragment. The answer is not checked, so the news
            // question also follows a denial.
            case 7:
                // The calendar's notification question was answered: the news question follows.
                ((GarbageCalendarFragment) target).showNewsDialog();
                return;
            case 6: {
                LocationPickerFragment fragment = (LocationPickerFragment) target;
                // Without a map object nothing happens, and a denial leaves the layer off.
                if (granted && fragment.map != null) {
                    try {
                        // IGoogleMapDelegate.setMyLocationEnabled(true)
                        RemoteDelegate delegate = (MapDelegate) fragment.map.store;
                        // The int 1 written into the parcel is the boolean argument true.
                        Parcel data = delegate.obtainParcel();
                        data.writeInt(1);
                        delegate.call(data, 22);
                    } catch (RemoteException e) {
                        // The RemoteException leaves this method inside a new exception built from
                        // it.
                        throw new s_2(e);
                    }
                }
                return;
            }
            default:
                // Other kinds, such as 0 and 2, ignore permission answers.
                return;
        }
    }

    /**
     * A picture came back: a picked image is copied into the app's picture folder first, a
     * camera picture is already in currentPictureUri.
     */
    @Override
    public final void onActivityResult(Object result) {
        ReportFormFragment fragment = (ReportFormFragment) target;
        ActivityResult activityResult = (ActivityResult) result;
        // Any result other than RESULT_OK returns here without touching the form.
        if (activityResult.b != Activity.RESULT_OK) {
            return;
        }
        // A result with data carries the Uri of a picked image; without one, the picture is taken
        // to be the camera's.
        Uri picked = activityResult.j != null ? activityResult.j.getData() : null;
        if (picked == null) {
            // This path relies on currentPictureUri holding the camera's target file.
            fragment.addPicture(fragment.currentPictureUri);
            return;
        }
        Context context = fragment.m();
        // Without a context no file can be made, so the picked image is dropped.
        if (context == null) {
            return;
        }
        // A timestamped name such as IMG_1700000000000.jpg keeps earlier copies from being
        // overwritten, unless two copies land in the same millisecond.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        // The picture is added only when the copy succeeds; a failed copy leaves the form
        // unchanged.
        if (fragment.copyUriToFile(picked, file, context)) {
            fragment.addPicture(Uri.fromFile(file));
        }
    }

    /**
     * Kind 9: the token step of a refresh reports (success, token changed), which moves the
     * refresh chain on.
     */
    public final void onResult(boolean success, boolean changed) {
        RefreshTask task = (RefreshTask) target;
        // The changed flag is ignored; success alone decides whether the chain continues or fails
        // with an empty message.
        if (success) {
            task.onStepDone(true);
        } else {
            task.onStepFailed("");
        }
    }
}
