/*
 * Backs a view pager with fragments added in order through addFragment, so position n returns the
 * n-th fragment added.
 */
package app.rewards.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Fragments should be added before the pager first reads getCount, or the adapter must be
     * notified after adding.
     */
    public final void addFragment(Fragment fragment) {
        fragments.add(fragment);
        titles.add("test");
    }

    @Override
    public final int getCount() {
        // The count follows only the fragments list, which grows in step with titles.
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }
}
