/*
 * An order line row holding views for the product image, name, variant, quantity, unit price and
 * promo price. It binds nothing itself and has no click handling.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class OrderItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView productName;
    public final TextView productQuantity;
    public final TextView productVariant;
    public final TextView unitPrice;
    public final TextView promoPrice;
    /**
     * Passed in separately from the view and kept as given.
     */
    public final Context context;
    public final ImageView productImage;

    public OrderItemViewHolder(final Context context, final View view) {
        super(view);
        this.context = context;
        this.productImage = (ImageView) view.findViewById(R.id.ivMainImage);
        this.productName = (TextView) view.findViewById(R.id.tvProductName);
        this.productVariant = (TextView) view.findViewById(R.id.tvProductVariant);
        this.productQuantity = (TextView) view.findViewById(R.id.tvProductQuantity);
        this.unitPrice = (TextView) view.findViewById(R.id.tvUnitPrice);
        // Every view is a direct lookup on the row view, so each id must exist in the inflated
        // layout, or that field is null.
        this.promoPrice = (TextView) view.findViewById(R.id.tvProductPromoPrice);
    }
}
