package de.privano.muellkalender;

import app.calendar.DateHeaderFormatter;
import app.calendar.NameListFragment;

import V0.a_2;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.J;
import androidx.fragment.app.u_2;

import e.n_2;

/**
 * Einstieg in das "Müll ABC".
 */
public class MuellABCActivity extends n_2
{
    /**
     * Not used anywhere in the code of this class.
     */
    public static final int DEFAULT_MODE = 0x0;

    // Richtet Toolbar ein und hängt beim ersten Start das Listenfragment ein.
    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_muell_abc);

        final Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.G(toolbar);

        final a_2 ab_1 = this.x();
        if (ab_1 != null)
        {
            ab_1.L(true);
        }

        // Aktuelle Intent extras holen
        String mapUri = null;
        final Bundle extra = this.getIntent().getExtras();
        if (extra != null)
        {
            mapUri = extra.getString("uri");

            final String title = extra.getString("title");
            if(title != null)
            {
                this.setTitle(title);
            }
        }

        // Added only on first creation; the fragment manager restores it after that.
        if (savedInstanceState == null)
        {
            // During initial setup, plug in the details fragment.
            final u_2 details = new NameListFragment();
            Bundle args = new Bundle();
            // The uri may be null when the intent carries no extras.
            args.putString("uri", mapUri);
            details.U(args);

            final J fm = this.y();
            androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);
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
        DateHeaderFormatter.hideKeyboard(this);

        return super.dispatchTouchEvent(ev);
    }
}
