/*
 * A row for one seller's offer on a product. It holds views for the seller name and rating, the
 * prices, promo points, delivery time and price per unit. It also holds containers for the
 * selection state, differentials and discount. It only looks up these views; filling them, and
 * showing or hiding them, is left to whoever binds the row.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class ProductOfferViewHolder extends RecyclerView.ViewHolder {
  public final TextView    sellerRatingAverage;
  public final TextView    sellerName;
  public final TextView    sellerRatingQuantity;
  public final TextView    price;
  public final TextView    promoPrice;
  public final TextView    promoPoints;
  public final TextView    deliveryTime;
  public final TextView    pricePerUnit;
  /**
   * The four layout fields are containers rather than text views, and no children are added to
   * them here.
   */
  public final LinearLayout selectedContainer;
  public final LinearLayout differentialsContainer;
  public final LinearLayout discountContainer;
  public final RelativeLayout skuContainer;

  public ProductOfferViewHolder(final View itemView) {
    super(itemView);
    this.skuContainer = (RelativeLayout) itemView.findViewById(R.id.rlProductMasterSKUContainer);
    this.sellerRatingAverage = (TextView) itemView.findViewById(R.id.tvSellerRatingAverage);
    this.sellerName = (TextView) itemView.findViewById(R.id.tvSellerName);
    this.sellerRatingQuantity = (TextView) itemView.findViewById(R.id.tvSellerRatingQuantity);
    this.price = (TextView) itemView.findViewById(R.id.tvProductPrice);
    this.promoPrice = (TextView) itemView.findViewById(R.id.tvProductPromoPrice);
    this.promoPoints = (TextView) itemView.findViewById(R.id.tvProductPromoPoints);
    this.deliveryTime = (TextView) itemView.findViewById(R.id.tvProductDeliveryTime);
    this.selectedContainer = (LinearLayout) itemView.findViewById(R.id.llProductSelectedContainer);
    this.differentialsContainer = (LinearLayout) itemView.findViewById(R.id.llDifferentialsContainer);
    this.pricePerUnit = (TextView) itemView.findViewById(R.id.tvProductPricePerUnit);
    // No listeners are set, so taps on the row are not handled here.
    this.discountContainer = (LinearLayout) itemView.findViewById(R.id.llDiscount);
  }
}
