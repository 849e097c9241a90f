/*
 * Shows one review card per order in a RecyclerView; each card covers only the first seller of its
 * order. A card has a seller rating bar and one ProductReviewRow per product of that seller. The
 * holder is registered as touch and rating listener on every bar and receives the contract as
 * presenter, so rating input is handled there. removeItem drops a card by position, and when none
 * remain it posts PaymentUpdateEvent and closes the hosting sheet.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.myorders.CustomerOrderReview;
import com.galnevik.android.model.customer.myorders.OrderSellerProduct;

import java.util.List;

import app.adapters.SellerReviewHolder;
import app.contracts.ReviewContract;
import app.di.AppUtils;
import app.di.ProductReviewRow;
import app.events.PaymentUpdateEvent;
import app.modal.ProductReviewsFragment;

public final class OrderReviewAdapter extends RecyclerView.Adapter {

    public final List items;
    public final ReviewContract listener;

    public OrderReviewAdapter(List items, ReviewContract listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        SellerReviewHolder viewHolder = new SellerReviewHolder(context,
                inflater.inflate(R.layout.mod_card_order_review, viewGroup, false));
        return viewHolder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SellerReviewHolder viewHolder = (SellerReviewHolder) holder;
        viewHolder.order = (CustomerOrderReview) items.get(position);
        // Only getSellers().get(0) is read, so an order with an empty seller list throws here.
        viewHolder.orderDetail = viewHolder.order.getSellers().get(0);
        viewHolder.presenter = listener;

        Context context = viewHolder.context;

        viewHolder.sellerReviewTitle.setText(context.getString(R.string.label_sellerReviewTitleOption));
        viewHolder.sellerNameText.setText(viewHolder.orderDetail.getName());
        viewHolder.sellerRatingBar.setOnTouchListener(viewHolder);
        viewHolder.sellerRatingBar.setOnRatingBarChangeListener(viewHolder);
        // Action buttons are hidden and sending disabled on every bind, so a recycled holder
        // starts again from that state.
        viewHolder.buttonsContainer.setVisibility(View.GONE);
        viewHolder.sendReviewButton.setEnabled(false);

        // Rows from earlier binds are cleared before this order's rows are appended to
        // productReviewContainer.
        viewHolder.productReviewContainer.removeAllViews();
        for (int i = 0; i < viewHolder.orderDetail.getProducts().size(); i++) {
            OrderSellerProduct orderProduct = viewHolder.orderDetail.getProducts().get(i);
            ProductReviewRow productReviewModal = new ProductReviewRow(context);
            productReviewModal.getTvProductReviewTitle().setText(context.getString(R.string.label_productReviewTitleOption));
            AppUtils.loadImageDefaultSize(orderProduct.getImageUrl(),
                    productReviewModal.getIvMainImage());
            productReviewModal.getTvProductName().setText(orderProduct.getName());
            productReviewModal.getRbProductRating().setOnTouchListener(viewHolder);
            // The tag holds the product's index i within this seller's products, so the shared
            // listener can tell the product bars apart.
            productReviewModal.getRbProductRating().setTag(i);
            productReviewModal.getRbProductRating().setOnRatingBarChangeListener(viewHolder);
            // The written-review field and its title start hidden for every product row.
            productReviewModal.getTilProductReviewContainer().setVisibility(View.GONE);
            productReviewModal.getTilProductReviewTitle().setVisibility(View.GONE);
            viewHolder.productReviewContainer.addView(productReviewModal);
        }

        viewHolder.closeButton.setOnClickListener(new OnClickDispatcher(1, this, holder));
    }

    @Override public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void removeItem(int position) {
        // Worked example: with three items and position 0, the remaining two shift up, and
        // notifyItemRangeChanged(0, 2) rebinds them so their positions stay current.
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
        if (items.size() == 0) {
            // listener has to be a ProductReviewsFragment; this cast runs only when the last card
            // is removed, and the event is posted before the sheet closes.
            ProductReviewsFragment fragment = (ProductReviewsFragment) listener;
            org.greenrobot.eventbus.EventBus.getDefault().post(new PaymentUpdateEvent());
            fragment.closeSheet();
        }
    }
}
