package app.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class PagerFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131427402, container, false);
        // The null check returns early, so the pager and tabs are only set up on an inflated view.
        if (view == null) {
            return view;
        }
        ViewPager viewPager = (ViewPager) view.findViewById(2131231432);
        viewPager.setAdapter(new TabPagerAdapter(this.l(), m()));
        Activity activity = k();
        // Tabs live in the activity layout, so they are linked only while attached.
        if (activity != null) {
            ((TabLayout) activity.findViewById(2131231288)).setupWithViewPager(viewPager);
        }
        return view;
    }

    @Override
    public final void D() {
        this.I = true;
    }
}
