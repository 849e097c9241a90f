package app.adapters2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a1_2;

import java.util.ArrayList;

/**
 * Pager over parallel fragments and titles lists filled by the caller; both must have the same
 * length since the count comes only from fragments.
 */
public final class OrderPagerAdapter extends a1_2 {

    public final ArrayList fragments;
    public final ArrayList titles;

    public OrderPagerAdapter(FragmentManager fragmentManager) {
        // The 0 is passed to the parent as the behavior flag.
        super(fragmentManager, 0);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override public int c() {
        return fragments.size();
    }

    @Override public Fragment l(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override public CharSequence d(int position) {
        return (CharSequence) titles.get(position);
    }
}
