/*
 * Holds a ViewPager and a TabLayout for a cart-rules row, both looked up from the item view at
 * construction. Nothing here links the tabs to the pager.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galnevik.android.R;

public final class CartRulesViewHolder extends RecyclerView.ViewHolder {
    public final ViewPager viewPager;
    public final TabLayout tabLayout;

    public CartRulesViewHolder(View view) {
        super(view);

        this.viewPager = (ViewPager) view.findViewById(R.id.vpCartRules);
        this.tabLayout = (TabLayout) view.findViewById(R.id.tablCartRules);
    }
}
