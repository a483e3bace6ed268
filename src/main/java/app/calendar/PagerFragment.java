/*
 * Inflates the pager layout, gives its ViewPager a TabPagerAdapter and ties the hosting activity's
 * tab layout to that pager so tabs follow pages.
 */
package app.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.privano.muellkalender.R;

public class PagerFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager, container, false);
        if (view == null) {
            return view;
        }
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        viewPager.setAdapter(new TabPagerAdapter(this.l(), m()));
        Activity activity = k();
        // The tab layout is looked up in the activity, not in this fragment's view; with no
        // activity attached the tabs stay unlinked.
        if (activity != null) {
            ((TabLayout) activity.findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        }
        return view;
    }

    @Override
    public final void D() {
        this.I = true;
    }
}
