// Stand-in for androidx.fragment.app.FragmentPagerAdapter: each page is the view of the fragment
// getItem returns, added to the FragmentManager in the ViewPager.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    public final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        manager.add(fragment, container.getId(), container, null);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Unlike the real adapter, which only detaches the fragment and keeps it in the manager,
        // this removes it outright.
        manager.remove((Fragment) object, false);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).K == view;
    }
}
