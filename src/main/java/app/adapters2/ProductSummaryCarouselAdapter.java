/*
 * Binds product summaries into carousel cards showing name, brand, price and image. For in-stock
 * products it also shows rating, promotional price, unit price and discount labels. The context is
 * captured in onCreateViewHolder and handed to each holder in onBindViewHolder, so binding relies
 * on a holder having been created by this adapter first. Each holder receives its product and the
 * shared callback and acts as the click listener for its own card.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.entities.ProductSummary;

import app.adapters.SearchProductViewHolder;
import app.di.AppUtils;
import app.di.AppUtils2;
import callbacks.SimpleCallback;
import ui.clicks.AttributeUtils;

import java.util.List;

public final class ProductSummaryCarouselAdapter extends RecyclerView.Adapter<SearchProductViewHolder> {

    /**
     * Held as passed, not copied, so item count and binding always reflect the list's current
     * contents.
     */
    public final List<ProductSummary> products;

    /**
     * Set by onCreateViewHolder from the parent view. It is null until the first holder is
     * created.
     */
    public Context context;

    public final SimpleCallback callback;

    public ProductSummaryCarouselAdapter(List<ProductSummary> list, SimpleCallback simpleCallback) {
        this.products = list;
        this.callback = simpleCallback;
    }

    @Override
    public final int getItemCount() {
        return this.products.size();
    }

    @Override
    public final void onBindViewHolder(SearchProductViewHolder holder, int position) {
        ProductSummary productSummary = this.products.get(position);
        holder.context = this.context;
        holder.product = productSummary;
        holder.listener = this.callback;
        holder.productName.setText(productSummary.getName());
        String brandName = holder.product.getBrand().getName();
        holder.brandName.setText(brandName);
        holder.price.setText(AppUtils.formatCurrency(holder.product.getActualPrice(), true));
        AppUtils.loadImageDefaultSize(holder.product.getImage(), holder.mainImage);
        // The holder handles its own card clicks, using the product and listener assigned just
        // above.
        holder.clickableArea.setOnClickListener(holder);
        // Reset to visible on every bind. A recycled holder may have hidden the price for an
        // earlier out-of-stock product.
        holder.price.setVisibility(View.VISIBLE);
        boolean outOfStock = holder.product.getIsOutOfStock();
        TextView textView = holder.price;
        if (outOfStock) {
            textView.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.GONE);
        }
        // Passes 1 for an in-stock product and 0 for an out-of-stock one.
        AppUtils2.updateOutOfStockVisibility(holder.itemView, !holder.product.getIsOutOfStock() ? 1 : 0, true);
        // Rating, promotional price, unit price and discount are set only for in-stock products.
        // An out-of-stock holder hides its rating but keeps whatever values the other views last
        // showed.
        if (!holder.product.getIsOutOfStock()) {
            float floatValue = holder.product.getAveragePoint().floatValue();
            RatingBar ratingBar = holder.ratingBar;
            // A zero average hides the rating bar. For example, 4.5 shows four and a half stars,
            // while 0.0 shows none.
            if (floatValue > 0.0f) {
                ratingBar.setRating(floatValue);
                ratingBar.setVisibility(View.VISIBLE);
            } else {
                ratingBar.setVisibility(View.GONE);
            }
            Double promotionalPrice = AttributeUtils.getPromotionalPrice(holder.product.getPromotionalPrices());
            TextView promoPriceView = holder.promoPrice;
            // Hidden first so a recycled row does not keep an earlier product's promotion.
            // showPromotionalPrice then decides from the looked-up price.
            promoPriceView.setVisibility(View.GONE);
            AttributeUtils.showPromotionalPrice(promoPriceView, promotionalPrice);
            AppUtils2.applyPriceColors(holder.context, textView, promoPriceView, promotionalPrice, null);
            String consumableUnitPriceMessage = holder.product.getConsumableUnitPriceMessage();
            // A null unit-price message is treated as empty, which hides the unit-price row.
            if (consumableUnitPriceMessage == null) {
                consumableUnitPriceMessage = "";
            }
            holder.pricePerUnit.setText(consumableUnitPriceMessage);
            holder.pricePerUnit.setVisibility(consumableUnitPriceMessage.isEmpty() ? View.GONE : View.VISIBLE);
            LinearLayout linearLayout = holder.discountContainer;
            // Hidden by default on every bind. For example, 20 percent off with a previous price
            // of 100 and an actual price of 80 shows the labels. 20 percent with both prices at 80
            // leaves them hidden.
            linearLayout.setVisibility(View.GONE);
            if (holder.product.getPercentageOff() > 0.0d && holder.product.getPreviousPrice() > holder.product.getActualPrice()) {
                AppUtils2.setDiscountLabelsSimple(holder.context, linearLayout, holder.product.getPercentageOff().intValue(), holder.product.getPreviousPrice());
            }
        }
    }

    @Override
    public final SearchProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        // Captures the parent's context for later binds and inflates one carousel card without
        // attaching it, since RecyclerView attaches it itself.
        this.context = context;
        return new SearchProductViewHolder(LayoutInflater.from(context).inflate(R.layout.mod_list_product_carousel_container, viewGroup, false));
    }
}
