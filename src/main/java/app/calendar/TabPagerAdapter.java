/*
 * Feeds a three-page view pager. getItem builds a new fragment for a position and getPageTitle
 * gives that position's tab label from string resources. Both use the same position switch, so
 * each page keeps its title.
 */
package app.calendar;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.privano.muellkalender.R;

/**
 * Tabs of the drawer's info section: about the app, feedback, privacy policy.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    public TabPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public final int getCount() {
        // Must match the cases below: positions 0 to 2 are served, and any other position falls to
        // the privacy page.
        return 3;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AboutFragment();
            case 1:
                return new FeedbackFragment();
            // Position 2 lands here, and so would any position out of range.
            default:
                return new PrivacyPolicyFragment();
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.tab_info);
            case 1:
                return context.getString(R.string.tab_feedback);
            default:
                return context.getString(R.string.tab_datenschutz);
        }
    }
}
