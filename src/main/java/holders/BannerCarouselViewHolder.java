package holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnevik.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Home feed row with a paged banner carousel, its page indicator and an optional legal link.
 */
public final class BannerCarouselViewHolder extends RecyclerView.ViewHolder {
    public final ViewPager viewPager;
    public final TextView pageCounter;
    public final TabLayout tabIndicator;
    public final View legalContainer;

    public BannerCarouselViewHolder(View view) {
        super(view);
        this.viewPager = view.findViewById(R.id.vpBannerCarousel);
        this.pageCounter = view.findViewById(R.id.tvBannerPageCounter);
        this.tabIndicator = view.findViewById(R.id.tlBannerIndicator);
        this.legalContainer = view.findViewById(R.id.llBannerLegal);
    }
}
