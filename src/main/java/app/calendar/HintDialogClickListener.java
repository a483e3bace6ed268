/*
 * Saves a flag in the app's private preferences when the user clicks a button of the hint dialog.
 * The key depends on the category, and nothing is written when the fragment has no context or the
 * preferences or editor are unavailable.
 */
package app.calendar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

public final class HintDialogClickListener implements DialogInterface.OnClickListener
{

    public final AppointmentListFragment2 fragment;
    public final String category;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Context ctx = fragment.m();
        if (ctx == null) return;

        final SharedPreferences prefs = ctx.getSharedPreferences("MuellkalenderSettings", Context.MODE_PRIVATE);
        if (prefs == null) return;

        final SharedPreferences.Editor editor = prefs.edit();
        if (editor == null) return;

        // A null category, or one equal to umweltmobil in any letter case, uses the shared base
        // key; any other category gets its own key, e.g. category abc writes the base key followed
        // by _abc.
        final String key = this.category != null && this.category.compareToIgnoreCase("umweltmobil") != 0 ?
                "muellInfoTermineFavoritenVerwaltenHinweisShown_".concat(this.category) :
                "muellInfoTermineFavoritenVerwaltenHinweisShown";
        editor.putBoolean(key, true);
        // A failed commit is only logged and the click still completes normally.
        if (!editor.commit())
            Log.e("Settings", "MUELLINFOTERMINE_FAVORITEN_VERWALTEN_HINWEIS_SHOWN - editor commit failed");
    }

    public HintDialogClickListener(final AppointmentListFragment2 fragment, final String category) {
        this.fragment = fragment;
        this.category = category;
    }
}
