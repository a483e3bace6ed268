/*
 * Bundles three small behaviours behind one kind number: a posted task, a click handler and a
 * place filter, each acting only for the kinds it knows.
 */
package action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.calendar.AppUtils;
import app.calendar.FilterMatcher;
import app.calendar.PlaceInfo;
import app.calendar.WebPageFragment;

/**
 * One small action per kind. Posted with a web page fragment (kind 5) it stops the page's refresh
 * indicator; as a link action it opens a settings screen: 3 the app's details, 4 the battery
 * optimization list, 5 the unused-app permission settings. Kind 2 filters the drop-off places
 * (PlaceInfo) by address, postcode and description.
 */
public final class ActionRunnable implements Runnable, View.OnClickListener, FilterMatcher {
    public final int kind;
    public final Object host;

    /**
     * Without a host, run does nothing even for kind 5.
     */
    public ActionRunnable(int kind) {
        this(kind, null);
    }

    public ActionRunnable(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        if (this.kind == 5 && this.host != null) {
            ((WebPageFragment) this.host).swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        // Kinds other than 3, 4 and 5, kind 2 included, ignore the click.
        switch (this.kind) {
            case 3:
                AppUtils.openAppSettings(context);
                break;
            case 4:
                // The new-task flag lets startActivity work even when the view's context is not an
                // activity.
                Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case 5:
                AppUtils.openAutoRevokeSettings(context);
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean matches(Object obj, CharSequence search) {
        PlaceInfo place = (PlaceInfo) obj;
        if (place == null || search == null) {
            return false;
        }
        // Both sides are lowercased and the search is trimmed, so " Main " finds an address
        // "Mainstraße 3"; any one of the three fields matching is enough, and a null field is
        // skipped.
        String text = search.toString().toLowerCase().trim();
        return (place.address != null && place.address.toLowerCase().contains(text))
                || (place.postcode != null && place.postcode.toLowerCase().contains(text))
                || (place.description != null && place.description.toString().toLowerCase().contains(text));
    }
}
