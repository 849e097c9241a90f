/*
 * Holds the views of a small product card: image, name, brand, regular, promo and per-unit prices,
 * rating bar, no-reviews text, tag row, favorites tag and discount box. The constructor only looks
 * views up in the inflated card and keeps as fields those a binder needs. onClick switches on the
 * tapped view's id and has branches only for the favorites tag and the card's clickable area.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class ProductSmallHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener {
  public final View clickableArea;
  public final FrameLayout smallContainer;
  public final ImageView mainImage;
  public final TextView productName;
  public final TextView priceText;
  public final TextView brandName;
  public final TextView promoPrice;
  public final TextView noReviewsText;
  public final TextView pricePerUnit;
  public final RatingBar ratingBar;
  public final LinearLayout tagsContainer;
  public final LinearLayout favoritesTag;
  public final LinearLayout discountContainer;

  public ProductSmallHolder(View view, Integer width, int type) {
    super(view);

    // The clickable area is one of the two views onClick has a case for, and the outer small
    // container is the card's root frame.
    this.clickableArea = view.findViewById(R.id.vClickableArea);
    this.smallContainer = view.findViewById(R.id.flMainProductSmallContainer);

    ImageView favImage = view.findViewById(R.id.ivFavImage);

    this.mainImage = view.findViewById(R.id.ivMainImage);
    ImageView lighthouse = view.findViewById(R.id.ivLighthouse);
    TextView favNumber = view.findViewById(R.id.tvFavNumber);
    this.noReviewsText = view.findViewById(R.id.tvNoReviews);

    // Name, brand and the regular, promo and per-unit price texts are filled per item by whatever
    // binds this holder.
    this.productName = view.findViewById(R.id.tvProductName);
    this.priceText = view.findViewById(R.id.tvProductPrice);
    this.brandName = view.findViewById(R.id.tvProductBrandName);
    this.promoPrice = view.findViewById(R.id.tvProductPromoPrice);
    this.pricePerUnit = view.findViewById(R.id.tvProductPricePerUnit);
    this.ratingBar = view.findViewById(R.id.rbProductRating);
    this.tagsContainer = view.findViewById(R.id.llTagsContainer);

    // The favorites tag is the other view onClick has a case for.
    this.favoritesTag = view.findViewById(R.id.llFavoritesInnerTag);

    LinearLayout gcaContainer = view.findViewById(R.id.llProductSmallItemGcaContainer);
    LinearLayout favoriteContainer = view.findViewById(R.id.llFavoriteHorizontalContainer);
    RelativeLayout outOfStockLayout = view.findViewById(R.id.rlOutOfStock);
    TextView sponsoredText = view.findViewById(R.id.tvSponsored);
    this.discountContainer = view.findViewById(R.id.llDiscount);
    LinearLayout innerContainer = view.findViewById(R.id.llProductSmallInnerContainer);
    LinearLayout taxlessOfferLayout = view.findViewById(R.id.llTaxlessEventOffer);
    LinearLayout taxlessBeforeLayout = view.findViewById(R.id.llTaxlessEventBefore);
    TextView taxlessPriceLabel = view.findViewById(R.id.tvTaxlessEventPriceLabel);
  }

  /**
   * A click from any view whose id is not one of the two cases falls through the switch and has no
   * effect.
   */
  @Override
  public void onClick(View view) {
    // No click callback is available for these views
    switch (view.getId()) {
      // throw null raises a NullPointerException, as Java does whenever the thrown reference is
      // null.
      case R.id.llFavoritesInnerTag:
        {
          throw null;
        }

      case R.id.vClickableArea:
        {
          throw null;
        }
    }
  }
}
