/*
 * Binds CMS landing cells into small banner cards, each with an image, a click target and an
 * optional legal-text link. Click wiring lives in BannerViewHolder, which on every bind gets the
 * cell, the navigation callback, weldeVexListener, the adapter-wide legalUrl and tracker.
 * Smart-object banners are the exception and are routed to a SmartObjectClickListener instead. The
 * first holder created records the layout's container padding so later binds can restore it on
 * recycled holders.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.cms.LandingCell;

import java.util.List;

import app.adapters.BannerViewHolder;
import app.adapters.SmartObjectClickListener;
import app.di.AppUtils;
import callbacks.WeldeVexListener;
import callbacks.SimpleCallback;
import content.ClickedContentModel;

public final class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Not set by this class; whatever value it holds at bind time is copied into each holder, so
     * holders bound before it is assigned get null.
     */
    public WeldeVexListener weldeVexListener;

    public final SimpleCallback listener;

    public final List items;

    public final ClickedContentModel tracker;

    public final String legalUrl;

    // Padding of the banner container as inflated from the layout: left, top, right, bottom.
    private int[] containerPadding;

    public BannerAdapter(List list, SimpleCallback listener, String legalUrl, ClickedContentModel tracker) {
        this.items = list;
        this.listener = listener;
        this.legalUrl = legalUrl;
        this.tracker = tracker;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;

        LandingCell landingCell = (LandingCell) items.get(i);

        // With three items, position 2 gives 2 + 1 == 3, so only the final banner counts as last.
        boolean isLast = i + 1 == items.size();
        WeldeVexListener weldeVexListener = this.weldeVexListener;

        bannerViewHolder.banner = landingCell;
        bannerViewHolder.navigator = this.listener;
        bannerViewHolder.clickHandler = weldeVexListener;
        bannerViewHolder.legalUrl = this.legalUrl;
        bannerViewHolder.orderSummary = this.tracker;

        // Dynamic Yield banners with a smart object get their own click handling
        boolean isSmartObject = (landingCell.getData() == null || landingCell.getData().getSmartObjectName().isEmpty() || !landingCell.getContentType().equalsIgnoreCase("dynamic_yield_banner")) ? false : true;

        AppUtils.loadImage(landingCell.getImage(), bannerViewHolder.bannerImage);
        // The loading bar is hidden right after the load call returns, not when the image finishes
        // loading.
        bannerViewHolder.loadingBar.setVisibility(View.GONE);

        View bannerCard = bannerViewHolder.bannerCard;
        if (!isSmartObject) {
            bannerCard.setOnClickListener(bannerViewHolder);
        } else {
            bannerCard.setOnClickListener(new SmartObjectClickListener(landingCell, this.listener, 0));
        }
        // The last banner gets its left padding mirrored on the right and no vertical padding.
        // Other banners get the container's inflated padding back, as holders are recycled.
        if (isLast) {
            View bannerContainer = bannerViewHolder.bannerContainer;
            bannerContainer.getPaddingLeft();
            // For example, a left padding of 16 becomes (16, 0, 16, 0).
            bannerContainer.setPadding(bannerContainer.getPaddingLeft(), 0, bannerContainer.getPaddingLeft(), 0);
        } else if (containerPadding != null) {
            bannerViewHolder.bannerContainer.setPadding(containerPadding[0], containerPadding[1], containerPadding[2], containerPadding[3]);
        }
        View legalContainer = bannerViewHolder.legalContainer;
        // Reset to GONE first so that a recycled holder which showed the legal link does not keep
        // it.
        legalContainer.setVisibility(View.GONE);
        // The link shows if either the cell's own legal URL or the adapter's legalUrl is
        // non-empty; a null adapter legalUrl counts as empty.
        if (!landingCell.getLegalUrl().isEmpty() || !(this.legalUrl == null ? "" : this.legalUrl).isEmpty()) {
            bannerViewHolder.markdownText.setOnClickListener(bannerViewHolder);
            legalContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        BannerViewHolder holder = new BannerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.mod_banner_small_gca, viewGroup, false));
        // Read only once, from a freshly inflated holder that no bind has changed yet, so the
        // stored values are the layout's own.
        if (containerPadding == null) {
            View c = holder.bannerContainer;
            containerPadding = new int[]{c.getPaddingLeft(), c.getPaddingTop(), c.getPaddingRight(), c.getPaddingBottom()};
        }
        return holder;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
