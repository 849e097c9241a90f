package app.marketplace.sellerdetail;

import androidx.fragment.app.Fragment;

/**
 * One tab of the shoe size guide (ChartSizesShoeGuideFragment): the man's or the woman's chart.
 */
public class SizeGuideTabFragment extends Fragment {
    public Boolean isWoman;
}
