/*
 * Holds the views of one cart row and turns taps on them into calls on the cart fragment. onClick
 * branches on the tapped view's id: remove the line, open product details, raise or lower the
 * quantity by one, or save the line for later. The public fields cartActions, item and position
 * are set outside the constructor and must be set before any click arrives. Every branch casts
 * cartActions to ND_CartFragment, so any other CarouselListener implementation fails with a
 * ClassCastException.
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
import com.galnevik.android.model.order.ProductOrderItemModel;

import app.listeners.CarouselListener;

public final class CartItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final RelativeLayout clickableArea;

    public final ImageView mainImage;

    /**
     * Receiver of every row action; each onClick branch casts it to ND_CartFragment.
     */
    public CarouselListener cartActions;

    public final LinearLayout decreaseButton;

    public final LinearLayout increaseButton;

    public final TextView productName;

    /**
     * Cart line shown by this row; onClick dereferences it without a null check, so it must be
     * bound before the first tap.
     */
    public ProductOrderItemModel item;

    public final TextView productSize;

    public final TextView productQuantity;

    public final TextView productPrice;

    public final TextView itemQuantity;

    /**
     * Row index passed only to saveForLater.
     */
    public int position;

    public final TextView promoPrice;

    public final TextView pricePerUnit;

    public final TextView saveForLater;

    public final TextView installments;

    public final ImageView removeButton;

    public final LinearLayout discountLayout;

    public final LinearLayout taxlessEventOffer;

    public final LinearLayout taxlessEventBefore;

    public final TextView taxlessEventPriceLabel;

    /**
     * Resolves each child view once so binding and clicks can use the fields directly; an id
     * absent from the inflated layout leaves its field null.
     */
    public CartItemViewHolder(View itemView) {
        super(itemView);

        clickableArea = itemView.findViewById(R.id.rlClickableArea);
        mainImage = itemView.findViewById(R.id.ivMainImage);
        decreaseButton = itemView.findViewById(R.id.llDecrease);
        increaseButton = itemView.findViewById(R.id.llIncrease);
        productName = itemView.findViewById(R.id.tvProductName);
        productSize = itemView.findViewById(R.id.tvProductSize);
        productQuantity = itemView.findViewById(R.id.tvProductQuantity);
        productPrice = itemView.findViewById(R.id.tvProductPrice);
        itemQuantity = itemView.findViewById(R.id.tvItemQuantity);
        promoPrice = itemView.findViewById(R.id.tvProductPromoPrice);
        pricePerUnit = itemView.findViewById(R.id.tvProductPricePerUnit);
        saveForLater = itemView.findViewById(R.id.tvSaveForLater);
        installments = itemView.findViewById(R.id.tvInstallments);
        removeButton = itemView.findViewById(R.id.ivProductRemove);
        discountLayout = itemView.findViewById(R.id.llDiscount);
        taxlessEventOffer = itemView.findViewById(R.id.llTaxlessEventOffer);
        taxlessEventBefore = itemView.findViewById(R.id.llTaxlessEventBefore);
        taxlessEventPriceLabel = itemView.findViewById(R.id.tvTaxlessEventPriceLabel);
    }

    @Override
    public final void onClick(View view) {
        // Remove branch: the fragment shows loading, keeps its scroll position and syncs form
        // values before the ready check, so these steps run even when no removal is sent.
        if (view.getId() == R.id.ivProductRemove) {
            CarouselListener listener = this.cartActions;
            ProductOrderItemModel productItem = this.item;
            productItem.getQuantity().intValue();

            ND_CartFragment fragment = (ND_CartFragment) listener;
            fragment.showLoading();
            fragment.saveScrollState();
            fragment.syncFormValues();
            // The removal is sent only when the fragment allows updates. The orderPending flag
            // is set first, so it is already true when the presenter acts.
            if (fragment.checkAdapterReady()) {
                fragment.orderPending = Boolean.TRUE;
                fragment.cartAdapterManager.removeProductFromCart(productItem);
            }
        } else if (view.getId() == R.id.rlClickableArea) {
            // Opens details by slug; the second argument is passed as null.
            CarouselListener listener = this.cartActions;
            String slug = this.item.getSlug();

            ((ND_CartFragment) listener).openProductDetails2(slug, null);
        } else if (view.getId() == R.id.llIncrease) {
            CarouselListener listener = this.cartActions;
            String sku = this.item.getSku();
            // Example: a quantity of 3 is sent to updateQuantity as 4; no upper bound is checked
            // here.
            int newQuantity = this.item.getQuantity().intValue() + 1;

            ((ND_CartFragment) listener).updateQuantity(sku, Integer.valueOf(newQuantity));
        } else if (view.getId() == R.id.llDecrease) {
            // One is the floor: at quantity 1 a decrease does nothing, so the line can only leave
            // the cart through the remove button.
            if (this.item.getQuantity().intValue() > 1) {
                CarouselListener listener = this.cartActions;
                String sku = this.item.getSku();
                int newQuantity = this.item.getQuantity().intValue() - 1;

                ((ND_CartFragment) listener).updateQuantity(sku, Integer.valueOf(newQuantity));
            }
        } else if (view.getId() == R.id.tvSaveForLater) {
            // The row position goes with the item so the fragment knows which row is being moved.
            CarouselListener listener = this.cartActions;
            ProductOrderItemModel productItem = this.item;
            int position = this.position;

            ((ND_CartFragment) listener).saveForLater(productItem, position);
        }
    }
}
