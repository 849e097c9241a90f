package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnevik.android.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Order summary card: the tabs and the pager that shows one page per summary type.
 */
public final class SummaryContainerViewHolder extends RecyclerView.ViewHolder {
    public final ViewPager viewPager;
    public final TabLayout tabLayout;

    public SummaryContainerViewHolder(View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.vpOrderSummary);
        tabLayout = itemView.findViewById(R.id.tlOrderSummary);
    }
}
