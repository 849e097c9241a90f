package app.di;

import java.util.List;

/**
 * Adapter used to initialize the view pager.
 */
public final class TabPagerAdapter extends androidx.fragment.app.e1_2 {
    public final List fragments;
    public final int pageCount;

    /**
     * The page count is fixed at construction, so later changes to the list's size are not
     * reflected.
     */
    public TabPagerAdapter(androidx.fragment.app.v0_2 fragmentManager, List list) {
        super(fragmentManager);
        this.pageCount = list.size();
        this.fragments = list;
    }

    @Override
    public final int c() {
        return this.pageCount;
    }
}
