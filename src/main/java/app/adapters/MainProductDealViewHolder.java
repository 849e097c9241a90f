/*
 * Holds the views of a product-deal card, covering its prices, deal end, claimed share and tags.
 * Every view is looked up once in the constructor and kept in a final public field. No text,
 * visibility or listener is set here, so all content comes from the code that binds the holder.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class MainProductDealViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout mainProductDealContainer;
    public final FrameLayout productDealContainer;
    public final ImageView mainImage;
    public final TextView productName;
    public final TextView productPrice;
    public final TextView productDiscount;
    public final TextView productDiscountPrice;
    public final TextView brandName;
    public final TextView finishDealLabel;
    public final TextView finishDeal;
    /**
     * claimedPercentage is the text and claimedProgress the bar; nothing here keeps the two in
     * step, so binding code must set both.
     */
    public final TextView claimedPercentage;
    public final TextView promoPrice;
    public final TextView pricePerUnit;
    public final ProgressBar claimedProgress;
    public final LinearLayout tagsContainer;

    public MainProductDealViewHolder(View view) {
        super(view);
        // Each findViewById result is cast to the declared widget type. An id missing from the
        // layout leaves the field null, and a view of another widget type throws
        // ClassCastException right here.
        this.mainProductDealContainer = (FrameLayout) view.findViewById(R.id.flMainProductDealContainer);
        this.productDealContainer = (FrameLayout) view.findViewById(R.id.flProductDeal);
        this.mainImage = (ImageView) view.findViewById(R.id.ivMainImage);
        this.productName = (TextView) view.findViewById(R.id.tvProductName);
        this.productPrice = (TextView) view.findViewById(R.id.tvProductPrice);
        this.productDiscount = (TextView) view.findViewById(R.id.tvProductDiscount);
        this.productDiscountPrice = (TextView) view.findViewById(R.id.tvProductDiscountPrice);
        this.brandName = (TextView) view.findViewById(R.id.tvProductBrandName);
        this.finishDealLabel = (TextView) view.findViewById(R.id.tvFinishDealLabel);
        this.finishDeal = (TextView) view.findViewById(R.id.tvFinishDeal);
        this.claimedPercentage = (TextView) view.findViewById(R.id.tvClaimedPercentage);
        this.promoPrice = (TextView) view.findViewById(R.id.tvProductPromoPrice);
        this.pricePerUnit = (TextView) view.findViewById(R.id.tvProductPricePerUnit);
        this.claimedProgress = (ProgressBar) view.findViewById(R.id.pbClaimedPercentage);
        this.tagsContainer = (LinearLayout) view.findViewById(R.id.llTagsContainer);
        LinearLayout bestGCAContainer = (LinearLayout) view.findViewById(R.id.llProductSmallItemGcaContainer);
    }
}
