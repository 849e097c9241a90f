/*
 * Binds a product recommendation card. bind stores the context, product, host and tracker on the
 * holder, then fills the image, brand, name, favorite state, prices, taxless-event labels,
 * discount block, stock state and rating, wiring three click listeners along the way. Views are
 * set to GONE before each conditional show, so a recycled holder does not keep views from the
 * previous product. Order matters: prices are set first, the taxless info is built before the
 * discount labels that receive it, and the zero-stock check runs after both so it can hide every
 * price view.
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
import com.galnevik.android.model.cms.ProductRecommendationItem;

import app.input.ActionClickListener;
import ui.clicks.AttributeUtils;
import app.adapters2.OnClickDispatcher;
import app.ui.callback.WishListChangeListener;
import callbacks.SimpleCallback;
import app.measurement.TaxlessEventInfo;
import content.ClickedContentModel;
import app.ui.ClickDispatcher;
import app.di.AppUtils;
import app.di.AppUtils2;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public static final int NO_VALUE = 0;

    public final View clickableArea;
    public final ImageView mainImage;
    public final TextView nameText;
    public final TextView brandText;
    public final LinearLayout favoriteContainer;
    public final LinearLayout shareContainer;
    public final TextView priceText;
    public final TextView promoPriceText;
    public final TextView pricePerUnitText;
    public final LinearLayout discountContainer;
    public final RatingBar ratingBar;
    public final LinearLayout taxlessOfferContainer;
    public final LinearLayout taxlessBeforeContainer;
    public final TextView taxlessPriceLabel;

    /**
     * Filled by bind, and the card's click dispatcher receives the holder itself, so it can read
     * these fields.
     */
    public Context context;
    public ClickedContentModel tracker;
    public ProductRecommendationItem product;
    public SimpleCallback host;

    public ProductViewHolder(View itemView) {
        super(itemView);
        this.clickableArea = itemView.findViewById(R.id.vClickableArea);
        this.mainImage = itemView.findViewById(R.id.ivMainImage);
        this.nameText = itemView.findViewById(R.id.tvProductName);
        this.brandText = itemView.findViewById(R.id.tvProductBrandName);
        this.favoriteContainer = itemView.findViewById(R.id.llFavoriteVerticalContainer);
        this.shareContainer = itemView.findViewById(R.id.llShareVerticalContainer);
        this.priceText = itemView.findViewById(R.id.tvProductPrice);
        this.promoPriceText = itemView.findViewById(R.id.tvProductPromoPrice);
        this.pricePerUnitText = itemView.findViewById(R.id.tvProductPricePerUnit);
        this.discountContainer = itemView.findViewById(R.id.llDiscount);
        this.ratingBar = itemView.findViewById(R.id.rbProductRating);
        this.taxlessOfferContainer = itemView.findViewById(R.id.llTaxlessEventOffer);
        this.taxlessBeforeContainer = itemView.findViewById(R.id.llTaxlessEventBefore);
        this.taxlessPriceLabel = itemView.findViewById(R.id.tvTaxlessEventPriceLabel);
    }

    public final void bind(
            Context context,
            ProductRecommendationItem currentProduct,
            SimpleCallback host,
            WishListChangeListener callback,
            ClickedContentModel tracker,
            boolean isTaxlessEventEnabled
    ) {
        this.context = context;
        this.product = currentProduct;
        this.host = host;
        this.tracker = tracker;

        AppUtils.loadImage(currentProduct.getImage(), mainImage);

        String brand = currentProduct.getBrand();
        // A null brand shows as an empty string, so a recycled text view is cleared instead of
        // keeping the old brand.
        String brandName = brand == null ? "" : brand;
        brandText.setText(brandName);
        nameText.setText(currentProduct.getTitle());

        // The dispatcher gets this holder, so the product, host and tracker fields assigned above
        // must already be set before a tap.
        clickableArea.setOnClickListener(new ClickDispatcher(29, this));

        ImageView ivFavoriteImage = favoriteContainer.findViewById(R.id.ivFavImage);
        // Picks the pink filled heart when isInWishList returns true for the product's flag and
        // wish list ids, and the gray empty heart otherwise.
        int favoriteImageId = AppUtils2.isInWishList(
                context,
                currentProduct.getInWishList(),
                currentProduct.getWishListIds()
        )
                ? R.drawable.ic_fav_on_pink
                : R.drawable.ic_fav_off_fill_gray;
        ivFavoriteImage.setImageResource(favoriteImageId);

        // The favorite tap goes to an ActionClickListener that holds this holder, the product, the
        // host and the wish list callback.
        favoriteContainer.setOnClickListener(
                new ActionClickListener(
                        this,
                        context,
                        currentProduct,
                        host,
                        callback,
                        1
                )
        );

        shareContainer.setOnClickListener(
                new OnClickDispatcher(
                        7,
                        host,
                        currentProduct
                )
        );

        AppUtils2.updateOutOfStockVisibility(itemView, currentProduct.getStock(), true);

        // The taxless price label is passed here as well; when the event is enabled it is hidden
        // right after and rebound from the taxless info.
        AppUtils2.setPriceViews(
                context,
                    priceText,
                    promoPriceText,
                    pricePerUnitText,
                    currentProduct.getPrice(),
                    AttributeUtils.getPromotionalPrice(currentProduct.getPromotionalPrices()),
                    currentProduct.getConsumableUnitPriceMessage(),
                    taxlessPriceLabel
        );

        TaxlessEventInfo taxlessEventInfo;
        // With the event enabled, all three taxless views are hidden and then the before-price and
        // price label are bound from the product's values, while the offer container is left for
        // setDiscountLabels. With it disabled, null is passed on and the taxless views are not
        // touched here.
        if (isTaxlessEventEnabled) {
            taxlessPriceLabel.setVisibility(View.GONE);
            taxlessBeforeContainer.setVisibility(View.GONE);
            taxlessOfferContainer.setVisibility(View.GONE);
            taxlessEventInfo = new TaxlessEventInfo(
                    currentProduct.isTaxlessEvent(),
                    currentProduct.getBeforePriceForTaxlessEvent(),
                    currentProduct.getOfferPriceForTaxlessEvent(),
                    0
            );
            taxlessEventInfo.bindBeforePrice(taxlessBeforeContainer);
            taxlessEventInfo.bindPriceLabel(taxlessPriceLabel);
        } else {
            taxlessEventInfo = null;
        }

        discountContainer.setVisibility(View.GONE);
        // A discount shows only when both conditions hold; 20 percent off with original 100 and
        // price 80 shows it, while a percentage with an original price not above the current price
        // keeps the block hidden.
        if (
                currentProduct.getPercentageOff() > 0 &&
                currentProduct.getOriginalPrice() > currentProduct.getPrice()
        ) {
            AppUtils2.setDiscountLabels(
                    context,
                    discountContainer,
                    currentProduct.getPercentageOff().intValue(),
                    currentProduct.getOriginalPrice(),
                    taxlessEventInfo,
                    taxlessOfferContainer
            );
        }

        // Only a stock of exactly zero takes this branch, and it hides all price views and the
        // discount block, overriding what was set above.
        if (currentProduct.getStock() == 0) {
            priceText.setVisibility(View.GONE);
            promoPriceText.setVisibility(View.GONE);
            pricePerUnitText.setVisibility(View.GONE);
            discountContainer.setVisibility(View.GONE);
        }

        // The rating bar is hidden by default and shown only for a positive rating, so a reused
        // holder never keeps the previous product's visible bar.
        ratingBar.setVisibility(View.GONE);
        if (currentProduct.getAveragePoint() > 0.0F) {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(currentProduct.getAveragePoint());
        }
    }
}
