/*
 * Lists competing seller offers for one product as selectable rows. Each row shows seller name and
 * rating, price, promotional price and discount, promo points, delivery time, badges and a
 * radio-style selected state. selectedPosition is the only selection state. A tap on a row's
 * selected area goes through OnClickDispatcher kind 2, which sets selectedPosition on the list's
 * adapter and redraws all rows. The context is captured in onCreateViewHolder and used by every
 * bind.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductOfferViewHolder;
import app.di.AppUtils2;
import app.di.ProductBadgeController;
import app.modal.DispatchingClickListener;
import com.galnevik.android.R;
import com.galnevik.android.model.entities.MarketplaceChildModel;
import ui.clicks.AttributeUtils;

import java.util.List;

public final class SkuComparedAdapter extends RecyclerView.Adapter<ProductOfferViewHolder> {

    public final List<MarketplaceChildModel> items;
    /**
     * OnClickDispatcher kind 2 casts this to OtherSellersFragment when a row is selected, so it
     * must be that fragment for selection to work.
     */
    public final ListItemMarker listener;

    public Context context;

    /**
     * Unboxed in the delivery-time check. Delivery time is shown only when this is true and the
     * offer has a positive delivery time.
     */
    public final Boolean showDeliveryTime;

    // Position of the offer currently marked as selected, -1 when none is selected
    public int selectedPosition = -1;

    public SkuComparedAdapter(List<MarketplaceChildModel> list, Boolean showDeliveryTime, ListItemMarker listItemMarker) {
        this.items = list;
        this.showDeliveryTime = showDeliveryTime;
        this.listener = listItemMarker;
    }

    @Override
    public final int getItemCount() {
        List<MarketplaceChildModel> list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public final void onBindViewHolder(ProductOfferViewHolder holder, int position) {
        MarketplaceChildModel product = this.items.get(position);
        // Offers default to the store's own label. A seller of type "merchant" shows its name, or
        // the generic marketplace label when that name is empty.
        String string = this.context.getString(R.string.label_galnevik_upper);
        if (product.getSeller() != null && product.getSeller().getType() != null && product.getSeller().getType().equals("merchant")) {
            if (product.getSeller().getName().equals("")) {
                string = this.context.getString(R.string.label_marketplaceSeller);
            } else {
                string = product.getSeller().getName();
            }
        }
        holder.sellerName.setText(string == null ? "" : string);
        // Only a positive rating is shown. Otherwise the text is cleared so a recycled row does
        // not keep another seller's rating.
        if (product.getSeller() != null && product.getSeller().getRating() != null && product.getSeller().getRating().doubleValue() > 0.0d) {
            holder.sellerRatingAverage.setText(String.valueOf(product.getSeller().getRating()));
        } else {
            holder.sellerRatingAverage.setText("");
        }
        String price = AppUtils2.formatPrice(product.getPrice());
        holder.price.setText(price == null ? "" : price);
        Double promotionalPrice = AttributeUtils.getPromotionalPrice(product.getPromotionalPrices());
        AttributeUtils.showPromotionalPrice(holder.promoPrice, promotionalPrice);
        // Hidden by default. Labels are set only when the percentage is positive and the original
        // price is above the current price, for example 10 percent with 50 against 45.
        holder.discountContainer.setVisibility(View.GONE);
        if (product.getPercentageOff() > 0.0d && product.getOriginalPrice() > product.getPrice()) {
            AppUtils2.setDiscountLabelsSimple(this.context, holder.discountContainer, product.getPercentageOff().intValue(), product.getOriginalPrice());
        }
        // Promotional points are reduced to a whole number before they are shown.
        Integer sumPromotionalPoints = AttributeUtils.getPromotionalPoints(product.getPromotionalPoints()).intValue();
        AttributeUtils.showPromoPoints(holder.promoPoints, sumPromotionalPoints.intValue(), this.context);
        AppUtils2.applyPriceColors(this.context, holder.price, holder.promoPrice, promotionalPrice, null);
        // Hidden unless shown below. For example, a delivery time of 1 uses the one-day text, 3 is
        // inserted into the multi-day format, and 0 stays hidden.
        holder.deliveryTime.setVisibility(View.GONE);
        if (product.getDeliveryTime() != null && product.getDeliveryTime().intValue() > 0 && this.showDeliveryTime) {
            if (product.getDeliveryTime().intValue() == 1) {
                String oneDayText = this.context.getString(R.string.label_estimatedDeliveryTimeOneDay);
                holder.deliveryTime.setText(oneDayText == null ? "" : oneDayText);
            } else {
                String format = String.format(this.context.getString(R.string.label_estimatedDeliveryTimeFormat), product.getDeliveryTime());
                holder.deliveryTime.setText(format == null ? "" : format);
            }
            holder.deliveryTime.setVisibility(View.VISIBLE);
        }
        // With no seller, the review count shows as 0.
        holder.sellerRatingQuantity.setText(String.format(this.context.getString(R.string.label_reviewsFormat), Integer.valueOf(product.getSeller() != null ? product.getSeller().getReviewsQuantity() : 0)));
        // Only the row whose position equals selectedPosition gets the filled radio and the
        // "selected" text. The default of -1 leaves every row unselected.
        if (this.selectedPosition == position) {
            ((ImageView) holder.selectedContainer.findViewById(R.id.ivProductSelectedStateIcon)).setImageResource(R.drawable.nd_ic_radio_button_filled);
            ((TextView) holder.selectedContainer.findViewById(R.id.tvProductSelectedStateText)).setText(this.context.getString(R.string.label_selectedSeller));
        } else {
            ((ImageView) holder.selectedContainer.findViewById(R.id.ivProductSelectedStateIcon)).setImageResource(R.drawable.nd_ic_radio_button_empty);
            ((TextView) holder.selectedContainer.findViewById(R.id.tvProductSelectedStateText)).setText(this.context.getString(R.string.label_selectSeller));
        }
        // Badges are drawn into the tags container, and the returned flag is passed on to the sku
        // container's click listener.
        Boolean updateBadges = new ProductBadgeController((ViewGroup) holder.differentialsContainer.findViewById(R.id.llTagsContainer)).updateBadges(product);
        // Captures the holder rather than the position, so the click handler reads the row's
        // current adapter position when tapped.
        holder.selectedContainer.setOnClickListener(new OnClickDispatcher(2, this, holder));
        holder.skuContainer.setOnClickListener(new DispatchingClickListener(this, updateBadges, holder, 8));
        String consumableUnitPriceMessage = product.getConsumableUnitPriceMessage();
        if (consumableUnitPriceMessage == null) {
            consumableUnitPriceMessage = "";
        }
        holder.pricePerUnit.setText(consumableUnitPriceMessage);
        // An empty message hides the row entirely.
        holder.pricePerUnit.setVisibility(consumableUnitPriceMessage.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final ProductOfferViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        // Stores the parent's context for every later bind, then inflates one offer row without
        // attaching it.
        this.context = context;
        return new ProductOfferViewHolder(LayoutInflater.from(context).inflate(R.layout.mod_master_sku_compared_selected, viewGroup, false));
    }
}
