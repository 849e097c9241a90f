/*
 * Holds a saved-for-later item in the cart: image, name, prices and two actions, with taps routed
 * to the cart screen. The remove icon and the send-to-cart text both call
 * removeProductFromSaveForLater on the cart's adapter manager, passing true for remove and false
 * for send to cart. A tap on the item area opens the product's details by slug. cartFragment and
 * product are public, set from outside and read only at tap time.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.cart.ND_CartFragment;
import app.listeners.CarouselListener;
import wishlist2.SaveForLaterResponse;

public final class SavedItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final RelativeLayout clickableArea;
    public final ImageView mainImage;
    public final TextView productName;
    public final TextView priceVariation;
    public final TextView unitPrice;
    public final TextView pricePrefix;
    public final TextView oldPrice;
    public final LinearLayout strikeThroughContainer;
    public final TextView sendToCart;
    public final ImageView removeButton;

    public CarouselListener cartFragment;
    public SaveForLaterResponse product;

    public SavedItemViewHolder(final View itemView) {
        super(itemView);
        clickableArea = itemView.findViewById(R.id.rlClickableArea);
        mainImage = itemView.findViewById(R.id.ivMainImage);
        productName = itemView.findViewById(R.id.tvProductName);
        priceVariation = itemView.findViewById(R.id.tvPriceVariation);
        unitPrice = itemView.findViewById(R.id.tvUnitPrice);
        pricePrefix = itemView.findViewById(R.id.tvPricePrefix);
        oldPrice = itemView.findViewById(R.id.tvOldPrice);
        strikeThroughContainer = itemView.findViewById(R.id.llStrikeThroughPrice);
        sendToCart = itemView.findViewById(R.id.tvSendToCart);
        removeButton = itemView.findViewById(R.id.ivProductRemove);
    }

    @Override
    public void onClick(final View v) {
        // Messages and errors are cleared and loading is shown before the checkAdapterReady check, so
        // the loader appears even when no update starts.
        if (v.getId() == R.id.ivProductRemove) {
            // cartFragment must be an ND_CartFragment, or the cast throws ClassCastException.
            ND_CartFragment fragment = (ND_CartFragment) cartFragment;
            fragment.showLoading();
            // Scroll state and form values are captured on every tap, even one that
            // checkAdapterReady then refuses.
            fragment.saveScrollState();
            fragment.syncFormValues();
            if (fragment.checkAdapterReady()) {
                // Marks the cart busy before the request so a second tap is refused by
                // checkAdapterReady.
                fragment.orderPending = Boolean.TRUE;
                fragment.cartAdapterManager.removeProductFromSaveForLater(product, true);
            }
        } else if (v.getId() == R.id.rlClickableArea) {
            // product must be set, or getSlug throws NullPointerException.
            String slug = product.getSlug();
            ((ND_CartFragment) cartFragment).openProductDetails2(slug, null);
        } else if (v.getId() == R.id.tvSendToCart) {
            ND_CartFragment fragment = (ND_CartFragment) cartFragment;
            fragment.showLoading();
            fragment.saveScrollState();
            fragment.syncFormValues();
            // Same steps as the remove branch; only the flag passed to the manager differs (false
            // here).
            if (fragment.checkAdapterReady()) {
                fragment.orderPending = Boolean.TRUE;
                fragment.cartAdapterManager.removeProductFromSaveForLater(product, false);
            }
        }
    }
}
