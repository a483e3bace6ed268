/*
 * Shows a name list screen: the "uri" and "title" extras set the fragment argument and the window
 * title. On first creation a NameListFragment receiving the uri is placed in fragment_container.
 * The home item finishes the activity, and every touch first hides the keyboard.
 */
package de.privano.muellkalender;

import app.calendar.AppUtils;
import app.calendar.NameListFragment;

import appbar.AppBar;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import e.BaseActivity;

/**
 * Einstieg in das "Müll ABC".
 */
public class MuellABCActivity extends BaseActivity
{
    public static final int DEFAULT_MODE = 0x0;

    // Richtet Toolbar ein und hängt beim ersten Start das Listenfragment ein.
    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_muell_abc);

        final Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.G(toolbar);

        final AppBar ab_1 = this.x();
        if (ab_1 != null)
        {
            ab_1.L(true);
        }

        // Aktuelle Intent extras holen
        String mapUri = null;
        final Bundle extra = this.getIntent().getExtras();
        if (extra != null)
        {
            // Stays null when the extra is missing; the null is still stored under "uri" in the
            // fragment arguments.
            mapUri = extra.getString("uri");

            final String title = extra.getString("title");
            if(title != null)
            {
                this.setTitle(title);
            }
        }

        // Only on a fresh start; after recreation the restored fragment is kept and no second one
        // is added.
        if (savedInstanceState == null)
        {
            // During initial setup, plug in the details fragment.
            final Fragment details = new NameListFragment();
            Bundle args = new Bundle();
            args.putString("uri", mapUri);
            details.U(args);

            final FragmentManager fm = this.y();
            androidx.fragment.app.FragmentTransaction ft = new androidx.fragment.app.FragmentTransaction(fm);
            ft.f(R.id.fragment_container, details, null, 1);
            ft.e(false);
        }
    }

    // Zurück-Pfeil beendet die Activity.
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item)
    {
        boolean bRet = false;

        final int id = item.getItemId();

        // Navigationselement angeklickt
        if (id == android.R.id.home)
        {
            // Only the home item is consumed here; every other item goes to the default handler.
            bRet = true;

            this.finish(); // wie System-Back
        }

        if (!bRet)
            bRet = super.onOptionsItemSelected(item);

        return bRet;
    }

    // Schließt die Tastatur bei Berührung.
    @Override
    public final boolean dispatchTouchEvent(final MotionEvent ev)
    {
        // Runs on every touch event before it is dispatched to the views.
        AppUtils.hideKeyboard(this);

        return super.dispatchTouchEvent(ev);
    }
}
