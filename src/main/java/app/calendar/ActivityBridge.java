/*
 * One class that implements several unrelated callback interfaces, and each method works only for
 * the kind of object held in host. Which constructor is used decides that object: a weak reference
 * to the waste-type selection screen, an Activity, a profile install receiver, a wrapped TextView,
 * or the P.k_2/P.j_2 object built by the no-argument constructor. The selection-screen callbacks
 * hide the progress indicator and either show an error toast or fill the list with check states
 * restored from earlier selections. Other methods log profile install results, adjust the
 * Activity's action bar, or read layout positions from the host.
 */
package app.calendar;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstallReceiver;

import app.worker.DispatchTask;

import de.privano.muellkalender.MuellartAuswahlActivity;
import de.privano.muellkalender.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;


import callback.ResultCallback;

/**
 * Shared callback implementation; which role it plays depends on the object held in {@link #host}.
 */
public class ActivityBridge implements WebCallback, N2.a_2,
        I2.g_2,
        e.a_2,
        j0.f,
        k1.i1_2,
        l0.f0_2 {
    /**
     * Set once in a constructor and never reassigned. Each method casts it to the type it needs,
     * so calling a method whose cast does not fit the stored object throws ClassCastException.
     */
    public final Object host;

    /**
     * Picks the host by platform level: SDK 26 and above gets P.k_2, anything lower gets P.j_2,
     * and both are given this bridge.
     */
    public ActivityBridge() {
        if (Build.VERSION.SDK_INT >= 26) {
            host = new P.k_2(this);
        } else {
            host = new P.j_2(this);
        }
    }

    @Override
    public void a(boolean m) {
        // Reads field h of the host as a ResultCallback and forwards m together with true. When h
        // is null the call is dropped; r() behaves the same way.
        ResultCallback reminderInfo = (ResultCallback) ((I2.d_2) host).h;
        if (reminderInfo != null) {
            reminderInfo.onResult(m, true);
        }
    }

    @Override
    public void onError(int code, String message) {
        // get() returns null once the activity has been garbage collected; in that case only a
        // debug line is logged and no toast is shown.
        MuellartAuswahlActivity a = ((WeakReference<MuellartAuswahlActivity>) host).get();
        if (a != null) {
            MuellartAuswahlActivity.hideProgress(a);
            Toast.makeText(a, message, Toast.LENGTH_SHORT).show();
        } else {
            Log.d(ActivityBridge.class.getName(), "MuellartAuswahlActivity is null");
        }
    }

    @Override
    public void c(int resultCode, Serializable diagnosticData) {
        // Maps the numeric result to a label for the log. A code outside the listed cases leaves
        // diagnosticCode unchanged from its initial value.
        String diagnosticCode = "";
        switch (resultCode) {
            case 1:
                diagnosticCode = "RESULT_INSTALL_SUCCESS";
                break;
            case 10:
                diagnosticCode = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                diagnosticCode = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case 2:
                diagnosticCode = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                diagnosticCode = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 6:
                diagnosticCode = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                diagnosticCode = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                diagnosticCode = "RESULT_PARSE_EXCEPTION";
                break;
            case 4:
                diagnosticCode = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                diagnosticCode = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
        }
        // missing profile, IO and parse failures come with an exception
        if (resultCode == 6
                || resultCode == 7
                || resultCode == 8) {
            Log.e("ProfileInstaller", diagnosticCode, (Throwable) diagnosticData);
        } else {
            // Codes other than 6, 7 and 8 are logged at debug level without a throwable. In both
            // branches the receiver host then records resultCode.
            Log.d("ProfileInstaller", diagnosticCode);
        }
        ((ProfileInstallReceiver) host).setResultCode(resultCode);
    }

    @Override
    public void d(int resId) {
        // Sets the content description only when the Activity has an action bar; without one the
        // call does nothing.
        ActionBar actionBar = ((Activity) host).getActionBar();
        if (null != actionBar) {
            actionBar.setHomeActionContentDescription(resId);
        }
    }

    @Override
    public void onSuccess(Object firstItem) {
        // Wraps the single item in a one-element list and reuses onListLoaded, so a single result
        // goes through the same list-filling and check-state path.
        CategoryEntry item = (CategoryEntry) firstItem;
        ArrayList<CategoryEntry> list = new ArrayList<CategoryEntry>();
        list.add(item);
        onListLoaded(list);
    }

    @Override
    public void f(String str, Bundle bundle) {
        // A null or empty name is never dispatched. When the host's l is present, an error is
        // logged through l.i.f first; either way the method returns early.
        if (TextUtils.isEmpty(str)) {
            k1.h0_2 h0_2 = ((k1.f1_2) host).l;
            if (h0_2 != null) {
                k1.K_2 other = h0_2.i;
                k1.h0_2.k(other);
                other.f.b("_err", "AppId not known when logging event");
                return;
            }
            return;
        }
        k1.f1_2 f1_2 = (k1.f1_2) host;
        // A non-empty name is posted as a DispatchTask, which carries this bridge, the name, the
        // bundle, 14 and false, to the executor returned by c().
        f1_2.c().u(new DispatchTask(this, str, bundle, 14, false));
    }

    /**
     * Always returns null whatever resId is passed; u() does the same, and v() always returns
     * false.
     */
    public P.i_2 k(int resId) {
        return null;
    }

    @Override
    public Object get() {
        // The host's own get() must yield a Context. A null package name throws
        // NullPointerException with the message used for non-nullable provider methods.
        String packageName = ((Context) ((N2.a_2) host).get()).getPackageName();
        if (null == packageName) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public void g() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    public P.i_2 u(int resId) {
        return null;
    }

    @Override
    public void h(Drawable drawable, int contentDescRes) {
        // Sets the up-indicator drawable and its content description together; when there is no
        // action bar neither is applied.
        ActionBar actionBar = ((Activity) host).getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeActionContentDescription(contentDescRes);
        }
    }

    public boolean v(int player, int command, Bundle extras) {
        return false;
    }

    @Override
    public void onFinish() {
        // Disable progress indicator
        MuellartAuswahlActivity a = ((WeakReference<MuellartAuswahlActivity>) host).get();
        if (a != null) {
            MuellartAuswahlActivity.hideProgress(a);
        } else {
            Log.d(ActivityBridge.class.getName(), "MuellartAuswahlActivity is null");
        }
    }

    @Override
    public void onListLoaded(ArrayList list) {
        // Disable progress indicator
        MuellartAuswahlActivity a = ((WeakReference<MuellartAuswahlActivity>) host).get();
        // The progress indicator is hidden before anything else. When the activity is gone, the
        // method returns without touching any views.
        if (a != null) {
            MuellartAuswahlActivity.hideProgress(a);
        } else {
            Log.d(ActivityBridge.class.getName(), "MuellartAuswahlActivity is null");
            return;
        }

        // If the layout has no R.id.listview, nothing is filled and the next button keeps its
        // current visibility.
        ListView listView = a.findViewById(R.id.listview);
        if (listView != null) {
            // fill ListView
            a.adapter = new ArrayAdapter<CategoryEntry>(a, android.R.layout.simple_list_item_multiple_choice, list);
            // The adapter is stored on the activity. Because the loop below is bounded by
            // a.adapter.getCount(), which equals list.size(), list.get(index) stays in range.
            listView.setAdapter(a.adapter);

            // Earlier selections from the CalendarController singleton; this may be null or empty.
            List<SelectionState> selectedEntries = CalendarController.getInstance().getEntries();

            // select the items based on previous selections
            for (int index = 0; index < a.adapter.getCount(); index++) {
                // Resolution order: the item's default applies only when there are no earlier
                // selections at all, an exact name match wins next, and parentName is tried only
                // if no name match was found. Example: name "A" with parentName "B", and a saved
                // entry "B" that is enabled, gives checked. If selections exist but neither name
                // matches, the item is unchecked whatever its default.
                CategoryEntry choice = (CategoryEntry) list.get(index);
                // without previous selections the item's default applies
                boolean state = ((selectedEntries == null) || selectedEntries.isEmpty()) && choice.checkedByDefault;
                // whether a previous selection matched the item's id
                boolean comparable = false;

                if (selectedEntries != null) {
                    for (int other = 0; other < selectedEntries.size(); other++) {
                        SelectionState checkedItem = selectedEntries.get(other);
                        if (checkedItem != null && checkedItem.muellart != null && choice != null) {
                            // compareTo == 0 means the names are exactly equal, including case.
                            // The first matching entry wins because of the break.
                            if (checkedItem.muellart.name.compareTo(choice.name) == 0) {
                                state = checkedItem.enabled;
                                comparable = true;
                                break;
                            }
                        }
                    }
                }
                // otherwise compare with the item's alternative id
                if (!comparable && (selectedEntries != null && (choice != null && choice.parentName != null))) {
                    // Second pass over the same selections, this time matching on parentName; its
                    // result is used only when the first pass did not match.
                    for (int other = 0; other < selectedEntries.size(); ++other) {
                        SelectionState checkedItem = selectedEntries.get(other);
                        if (checkedItem != null && checkedItem.muellart != null) {
                            if (checkedItem.muellart.name.compareTo(choice.parentName) == 0) {
                                state = checkedItem.enabled;
                                break;
                            }
                        }
                    }
                }

                listView.setItemChecked(index, state);
            }

            Button button = a.findViewById(R.id.button_next);
            if (null != button) {
                // INVISIBLE hides the button but keeps its space in the layout; the button is
                // shown whenever at least one item was loaded.
                button.setVisibility(list.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    @Override
    public View j(int resourceId) {
        // Delegates directly to the host's u() with the same resource id.
        return ((l0.F_2) host).u(resourceId);
    }

    @Override
    public Context l() {
        Activity a = (Activity) host;
        ActionBar actionBar = a.getActionBar();
        // The action bar's themed context is used when there is one, so resources resolve with its
        // theme; otherwise the Activity itself is returned.
        return null != actionBar ? actionBar.getThemedContext() : a;
    }

    @Override
    public int m() {
        l0.F_2 holder = ((l0.F_2) host);
        // Returns the host's n minus the value of its F().
        return holder.n - holder.F();
    }

    @Override
    public int n() {
        return ((l0.F_2) host).E();
    }

    @Override
    public int o(View child) {
        ViewGroup.MarginLayoutParams lp = (l0.G_2) child.getLayoutParams();
        ((l0.F_2) host).getClass();
        // Right edge of the child, plus the right inset b.right taken from its layout params, plus
        // its right margin. Example: right 100, b.right 4 and rightMargin 8 give 112.
        return child.getRight() + ((l0.G_2) child.getLayoutParams()).b.right + lp.rightMargin;
    }

    @Override
    public boolean p() {
        ActionBar actionBar = ((Activity) host).getActionBar();
        // True only when an action bar exists and its DISPLAY_HOME_AS_UP bit is set.
        return actionBar != null && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Override
    public int q(View child) {
        ViewGroup.MarginLayoutParams lp = (l0.G_2) child.getLayoutParams();
        ((l0.F_2) host).getClass();
        // Mirror of o(): left edge minus the left inset minus the left margin. Example: left 20,
        // b.left 4 and leftMargin 8 give 8.
        return child.getLeft() - ((l0.G_2) child.getLayoutParams()).b.left - lp.leftMargin;
    }

    @Override
    public void r(boolean m) {
        ResultCallback reminderInfo = (ResultCallback) ((I2.d_2) host).h;
        if (reminderInfo != null) {
            reminderInfo.onResult(m, true);
        }
    }

    @Override
    public Drawable t() {
        // Resolves homeAsUpIndicator through actionBarStyle in the context from l(). The drawable
        // is read before recycle(), because a TypedArray must not be used after it is recycled.
        TypedArray a = l().obtainStyledAttributes(
                null, new int[]{android.R.attr.homeAsUpIndicator}, android.R.attr.actionBarStyle, 0);
        Drawable result = a.getDrawable(0);
        a.recycle();
        return result;
    }

    public ActivityBridge(TextView textView) {
        // Rejects a null TextView before wrapping it in an a0.g_2 host.
        common.Preconditions.checkNotNull(textView, "textView cannot be null");
        host = new a0.g_2(textView);
    }

    public ActivityBridge(MuellartAuswahlActivity base) {
        // Holding the activity weakly lets it be collected; the selection callbacks then see null
        // and only log.
        host = new WeakReference<MuellartAuswahlActivity>(base);
    }

    public ActivityBridge(Object host) {
        // The caller supplies the host directly, and its runtime type decides which of the methods
        // above can be called.
        this.host = host;
    }
}
