/*
 * Holds a product tile in search results. When its clickable area is tapped, it opens the
 * product's details, passing the slug, any ad id and the tile's position. context, product and
 * listener are public and set from outside, and listener must be a BaseFragment for the final cast
 * to work.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.entities.ProductSummary;
import app.di.AppUtils2;
import app.modal.BaseFragment;
import callbacks.SimpleCallback;

public final class SearchProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final View clickableArea;
    public final ImageView mainImage;
    public final TextView productName;
    public final TextView price;
    public final TextView brandName;
    public final TextView promoPrice;
    public final TextView pricePerUnit;
    public final RatingBar ratingBar;
    public final LinearLayout discountContainer;

    public Context context;
    public ProductSummary product;
    public SimpleCallback listener;

    public SearchProductViewHolder(final View itemView) {
        super(itemView);
        clickableArea = itemView.findViewById(R.id.vClickableArea);
        mainImage = itemView.findViewById(R.id.ivMainImage);
        productName = itemView.findViewById(R.id.tvProductName);
        price = itemView.findViewById(R.id.tvProductPrice);
        brandName = itemView.findViewById(R.id.tvProductBrandName);
        promoPrice = itemView.findViewById(R.id.tvProductPromoPrice);
        pricePerUnit = itemView.findViewById(R.id.tvProductPricePerUnit);
        ratingBar = itemView.findViewById(R.id.rbProductRating);
        discountContainer = itemView.findViewById(R.id.llDiscount);
    }

    @Override
    public void onClick(final View v) {
        // Only the clickable area is handled; other ids are ignored.
        if (v.getId() == R.id.vClickableArea) {
            String skuClick = product.getSKU();
            // The SKU is recorded as the current screen name before navigating, using the context
            // field, which must be set by then.
            AppUtils2.setCurrentScreenName(context, skuClick);
            // Products without advertisement information send a null ad id.
            String adId = (product.getAdvertisementInformation() != null) ? product.getAdvertisementInformation().getAdId() : null;
            String slug = product.getSlug();
            // Both position arguments come from getBindingAdapterPosition, so they carry the same
            // value, which is NO_POSITION (-1) if the holder is not bound when tapped.
            Integer position = getBindingAdapterPosition();
            Integer adapterPosition = getBindingAdapterPosition();
            ((BaseFragment) listener).openProductDetailsWithAd(slug, adId, null, position, adapterPosition);
        }
    }
}
