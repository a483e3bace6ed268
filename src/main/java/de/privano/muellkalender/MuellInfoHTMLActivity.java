/*
 * Shows one web page inside a WebPageFragment under the app bar. The intent's parcelable "uri"
 * extra is forwarded as the fragment's argument. An optional "title" string replaces the activity
 * title. Every touch hides the keyboard, and the up arrow closes the activity.
 */
package de.privano.muellkalender;

import app.calendar.AppUtils;
import app.calendar.LocalizedName;
import app.calendar.WebPageFragment;

import appbar.AppBar;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import e.BaseActivity;

public class MuellInfoHTMLActivity extends BaseActivity
{
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muellinfo_html);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        AppBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        LocalizedName localizedName = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // The value under "uri" is read as a LocalizedName. It may be null and is forwarded as
            // is.
            localizedName = extras.getParcelable("uri");
            String header = extras.getString("title");
            if (header != null)
            {
                setTitle(header);
            }
        }

        // The fragment is added only on a fresh start. On recreation the FragmentManager restores
        // the existing one, and adding another would stack a second copy.
        if (savedInstanceState == null)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = new WebPageFragment();
            Bundle args = new Bundle();
            args.putParcelable("uri", localizedName);
            fragment.setArguments(args);
            transaction.add(R.id.container, fragment);
            transaction.commit();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event)
    {
        AppUtils.hideKeyboard(this);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The up arrow finishes the activity directly, without any back stack handling.
        if (id == android.R.id.home) {
            // close this activity and return to the previous activity (if there is any)
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
