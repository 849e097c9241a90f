/*
 * Tracks the selected page of a ViewPager by writing its index into the BannerPagerAdapter's
 * position field; scroll and scroll-state callbacks are ignored.
 */
package app.adapters;

import app.adapters2.BannerPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final BannerPagerAdapter host;

    public PageChangeListener(final BannerPagerAdapter host) {
        this.host = host;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        //Empty Implementation
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        //Empty Implementation
    }

    @Override
    public final void onPageSelected(final int position) {
        // Overwrites the adapter's shared position with the newly selected index, e.g. moving from
        // the first to the second page stores 1.
        this.host.position = position;
    }
}
