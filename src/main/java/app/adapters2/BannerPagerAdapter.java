/*
 * Builds one page per banner cell for a ViewPager: instantiateItem inflates a rounded banner
 * layout, loads the cell's image, decides whether the legal-text view shows, and attaches click
 * handlers that carry this adapter, the cell and its position. The inflated page view is itself
 * the key returned to the pager, and isViewFromObject and destroyItem rely on that.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.di.AppUtils;

import com.galnevik.android.R;
import com.galnevik.android.model.cms.LandingCell;

import content.ClickedContentModel;
import callbacks.WeldeVexListener;
import callbacks.SimpleCallback;

import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter {
    /**
     * Holds LandingCell entries; instantiateItem casts each element, so any other type fails when
     * its page is built.
     */
    public final List banners;
    public final SimpleCallback callback;
    public final String legalText;
    public final LayoutInflater inflater;
    public final ClickedContentModel tracker;
    public WeldeVexListener listener;
    public int position = 0;

    public BannerPagerAdapter(final Context context, final List banners, final SimpleCallback callback, final String legalText, final ClickedContentModel tracker) {
        this.legalText = legalText;
        this.banners = banners;
        this.callback = callback;
        this.listener = null;
        this.tracker = tracker;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        // The identity test works because instantiateItem returns the inflated view as the page
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View itemView = inflater.inflate(R.layout.mod_list_banner_rounded_gca_container, container, false);
        final ImageView ivBaseImage = itemView.findViewById(R.id.ivBaseImage);
        final View clickableArea = itemView.findViewById(R.id.vImageClickableArea);
        final LandingCell cell = (LandingCell) banners.get(position);

        final TextView tvMarkdownText = itemView.findViewById(R.id.tvMarkdownText);
        // A null legalText counts as empty, so a cell with a legal URL and no legalText shows the
        // view; a cell with an empty legal URL always hides it.
        if (!cell.getLegalUrl().isEmpty() && (legalText == null ? "" : legalText).isEmpty()) {
            tvMarkdownText.setVisibility(View.VISIBLE);
            tvMarkdownText.setOnClickListener(new OnClickDispatcher(0, this, cell));
        } else {
            tvMarkdownText.setVisibility(View.GONE);
        }

        // True only when the cell has data with a non-empty smart object name and its content type
        // matches the banner type string ignoring case; the flag goes to the click listener with
        // the cell and position.
        final boolean isWeldeVexItem = cell.getData() != null && !cell.getData().getSmartObjectName().isEmpty() && cell.getContentType().equalsIgnoreCase("dynamic_yield_banner");

        clickableArea.setOnClickListener(new BannerClickListener(
                this,
                isWeldeVexItem,
                cell,
                position
        ));

        AppUtils.loadImage((((LandingCell) banners.get(position)).getImage()), ivBaseImage);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The cast requires the banner layout's root to be a FrameLayout; it removes the view that
        // instantiateItem added.
        container.removeView((FrameLayout) object);
    }
}
