/*
 * FragmentPagerAdapter over a list of fragments whose page count is taken once, at construction.
 * getItem still reads the live list, but a list that grows later is not paged past the original
 * count.
 */
package app.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Adapter used to initialize the view pager.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final List fragments;
    public final int pageCount;

    public TabPagerAdapter(FragmentManager fragmentManager, List list) {
        super(fragmentManager);
        this.pageCount = list.size();
        this.fragments = list;
    }

    @Override
    public final int getCount() {
        return this.pageCount;
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }
}
