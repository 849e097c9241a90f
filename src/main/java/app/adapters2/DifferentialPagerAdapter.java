/*
 * Pages through a list of items, each page showing an image, a title and an HTML description
 * inside a nested scroll view. instantiateItem tags every page with its position, and
 * setPrimaryItem uses those tags to turn nested scrolling on for the shown page and off for every
 * other live page, then requests a layout. destroyItem and setPrimaryItem both cast the page to
 * LinearLayout, so the inflated layout's root must be one.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.galnevik.android.R;

import java.util.List;

import app.di.AppUtils2;
import app.product.DifferentialItem;

public final class DifferentialPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final List<DifferentialItem> items;
    public final LayoutInflater inflater;

    public DifferentialPagerAdapter(Context context, List<DifferentialItem> items2) {
        this.items = items2;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DifferentialItem item = this.items.get(position);

        View layout = inflater.inflate(R.layout.mod_modal_differential_item, container, false);
        ImageView ivImage = layout.findViewById(R.id.ivMainImage);
        TextView tvTitle = layout.findViewById(R.id.tvModalTitle);
        TextView tvModalDescription = layout.findViewById(R.id.tvModalDescription);

        ivImage.setImageResource(item.getImageResource());
        tvTitle.setText(item.getTitle());
        AppUtils2.setHtmlText(tvModalDescription, item.getDescription());

        // The tag is read back in setPrimaryItem through findViewWithTag.
        layout.setTag(position);

        container.addView(layout);
        return layout;
    }

    // Only the shown page keeps nested scrolling enabled
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object Object) {
        // The object must be the LinearLayout root of the page that instantiateItem returned.
        View view = ((LinearLayout) Object).findViewById(R.id.nsvModalDescription);
        // The shown page is enabled on every call, since the pager calls setPrimaryItem again
        // whenever the current page changes.
        NestedScrollView textView = ((NestedScrollView) view);
        textView.setNestedScrollingEnabled(true);
        // Scans every index rather than only neighbours; with 5 items and position 2, indexes 0,
        // 1, 3 and 4 are looked up, and findViewWithTag matches the boxed Integer tag by equals.
        for (int i = 0; i < getCount(); i++) {
            if (i != position) {
                // Pages the pager has not created, or has already removed, are not found, so ob is
                // null and the page is skipped.
                View ob = container.findViewWithTag(i);
                if (ob == null) continue;
                View secondView = ((LinearLayout) ob).findViewById(R.id.nsvModalDescription);
                NestedScrollView textVieww = ((NestedScrollView) secondView);
                textVieww.setNestedScrollingEnabled(false);
            }
        }
        container.requestLayout();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((LinearLayout) view);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
