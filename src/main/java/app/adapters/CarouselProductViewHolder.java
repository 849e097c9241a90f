/*
 * Holds the views of one product card in a carousel row, looked up once from the inflated item
 * layout so binding code can set them directly. The view fields are final and fixed when the
 * holder is built, while context, productModel, productListener and cartListener are public and
 * mutable and are not set here. TaggedClickListener with kind 0 reads those four fields. It
 * records the SKU as the screen name and then opens the product, trying productListener first and
 * cartListener only when productListener is null.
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

import app.listeners.CarouselListener;
import callbacks.SimpleCallback;

public final class CarouselProductViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public final View clickableArea;
    public final ImageView productImage;
    public final TextView productName;
    public final TextView brandName;
    public final TextView price;
    public final TextView promoPrice;
    public final TextView pricePerUnit;
    public final LinearLayout discountContainer;
    public final RatingBar ratingBar;
    /**
     * Must be set before a kind 0 TaggedClickListener fires, because it reads the SKU, slug and
     * personalization from this model.
     */
    public ProductRecommendationItem productModel;
    public SimpleCallback productListener;
    public CarouselListener cartListener;

    public CarouselProductViewHolder(View view) {
        super(view);

        View clickableArea = view.findViewById(R.id.vClickableArea);
        this.clickableArea = clickableArea;

        View mainImage = view.findViewById(R.id.ivMainImage);
        this.productImage = (ImageView) mainImage;
        this.productName = (TextView) view.findViewById(R.id.tvProductName);
        this.brandName = (TextView) view.findViewById(R.id.tvProductBrandName);

        this.price = (TextView) view.findViewById(R.id.tvProductPrice);
        this.promoPrice = (TextView) view.findViewById(R.id.tvProductPromoPrice);
        this.pricePerUnit = (TextView) view.findViewById(R.id.tvProductPricePerUnit);

        this.ratingBar = (RatingBar) view.findViewById(R.id.rbProductRating);
        LinearLayout discountLayout = (LinearLayout) view.findViewById(R.id.llDiscount);
        this.discountContainer = discountLayout;
    }
}
