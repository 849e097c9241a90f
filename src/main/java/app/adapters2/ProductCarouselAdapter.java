/*
 * Fills product carousel cards from recommendation items: image, brand, title, out-of-stock state
 * and, for items in stock, prices, discount and rating. Each bind hands the holder this adapter's
 * context, the item, the product details fragment as productListener and the CarouselListener as
 * cartListener. It also wires the clickable area to a TaggedClickListener with tag 0 on that
 * holder. Stock decides the branch: zero or less hides the price, discount and rating views, while
 * above zero fills them.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.categories.ProductDetailsFragment;
import com.galnevik.android.model.cms.ProductRecommendationItem;

import app.adapters.CarouselProductViewHolder;
import app.adapters.TaggedClickListener;
import app.di.AppUtils;
import app.di.AppUtils2;
import callbacks.SimpleCallback;
import app.listeners.CarouselListener;
import ui.clicks.AttributeUtils;

import java.util.List;

/**
 * Horizontal product carousel. Every item must be a ProductRecommendationItem and every holder a
 * CarouselProductViewHolder.
 */
public final class ProductCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the ProductDetailsFragment passed in, typed as the SimpleCallback it implements.
     */
    public final SimpleCallback fragment;
    public final List items;
    public final CarouselListener listener;
    public final Context context;

    public ProductCarouselAdapter(List list, ProductDetailsFragment productDetailsFragment, Context context2, CarouselListener carouselListener) {
        this.items = list;
        this.fragment = productDetailsFragment;
        this.listener = carouselListener;
        this.context = context2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CarouselProductViewHolder productViewHolder = (CarouselProductViewHolder) viewHolder;
        ProductRecommendationItem productRecommendationItem = (ProductRecommendationItem) this.items.get(i);
        Context context = this.context;

        productViewHolder.context = context;
        productViewHolder.productModel = productRecommendationItem;
        productViewHolder.productListener = this.fragment;
        productViewHolder.cartListener = this.listener;

        // The image is loaded on every bind, whatever the stock.
        AppUtils.loadImageDefaultSize(productRecommendationItem.getImage(), productViewHolder.productImage);

        String brand = productRecommendationItem.getBrand();

        if (brand == null) {
            // A missing brand shows as blank text.
            brand = "";
        }

        productViewHolder.brandName.setText(brand);
        productViewHolder.productName.setText(productRecommendationItem.getTitle());
        productViewHolder.clickableArea.setOnClickListener(new TaggedClickListener(0, productViewHolder));
        // The out-of-stock display is updated from stock on every bind, in both branches.
        AppUtils2.updateOutOfStockVisibility(productViewHolder.itemView, productViewHolder.productModel.getStock(), true);
        // Out-of-stock products hide all price, discount and rating views.
        if (productViewHolder.productModel.getStock() <= 0) {
            productViewHolder.ratingBar.setVisibility(View.GONE);
            productViewHolder.price.setVisibility(View.GONE);
            productViewHolder.promoPrice.setVisibility(View.GONE);
            productViewHolder.pricePerUnit.setVisibility(View.GONE);
            productViewHolder.discountContainer.setVisibility(View.GONE);
        }
        // True only when stock is above zero.
        if ((productViewHolder.productModel.getStock() <= 0 ? 0 : 1) != 0) {

            AppUtils2.setPriceViewsWithoutLabel(productViewHolder.context, productViewHolder.price, productViewHolder.promoPrice,

                    productViewHolder.pricePerUnit, productViewHolder.productModel.getPrice(),

                    AttributeUtils.getPromotionalPrice(productViewHolder.productModel.getPromotionalPrices()),

                    productViewHolder.productModel.getConsumableUnitPriceMessage());

            // Hidden first so a recycled holder keeps no old discount. For example, 20.0 percent
            // off with original price 100 and price 80 shows the labels with 20 and 100; intValue
            // truncates, so 19.9 shows as 19.
            productViewHolder.discountContainer.setVisibility(View.GONE);
            if (productViewHolder.productModel.getPercentageOff() > 0.0d && productViewHolder.productModel.getOriginalPrice() > productViewHolder.productModel.getPrice()) {

                AppUtils2.setDiscountLabelsSimple(productViewHolder.context, productViewHolder.discountContainer, productViewHolder.productModel.getPercentageOff().intValue(), productViewHolder.productModel.getOriginalPrice());
            }
            RatingBar ratingBar2 = productViewHolder.ratingBar;
            // The rating bar stays hidden unless the average is above zero, so unrated products
            // show no stars.
            ratingBar2.setVisibility(View.GONE);
            if (productViewHolder.productModel.getAveragePoint() > 0.0f) {
                ratingBar2.setVisibility(View.VISIBLE);
                ratingBar2.setRating(productViewHolder.productModel.getAveragePoint());
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the context given to the constructor, not the parent's.
        return new CarouselProductViewHolder(LayoutInflater.from(this.context).inflate(R.layout.mod_list_product_carousel_container, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
