/*
 * Backs a tab pager with two parallel lists that callers fill after construction: fragments
 * supplies each page and titles supplies its label at the same index.
 */
package app.adapters2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class OrderPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount uses only this list's size, so titles needs at least as many entries or
     * getPageTitle throws IndexOutOfBoundsException.
     */
    public final ArrayList fragments;
    public final ArrayList titles;

    public OrderPagerAdapter(FragmentManager fragmentManager) {
        // Passing 0 selects FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
        super(fragmentManager, 0);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override public int getCount() {
        return fragments.size();
    }

    @Override public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }
}
