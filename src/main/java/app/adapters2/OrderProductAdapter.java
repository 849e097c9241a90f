/*
 * Lists the products of one shipment in a RecyclerView, pairing each tracking item in products
 * with the order line item at the same index in orderItems. The row count comes from products
 * alone, but a row is filled only when its position lies inside both lists. A position past the
 * end of orderItems leaves the holder showing whatever it held before. Each bound holder receives
 * both models and the listener, then shows the badge icons, image, name, quantity and seller.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.OrderLineItem;
import com.galnevik.android.model.customer.myorders.OrderTrackingItem;

import java.util.List;

import app.adapters.OrderTrackingHolder;
import callbacks.OrderTrackingInterface;
import app.di.AppUtils;

public final class OrderProductAdapter extends RecyclerView.Adapter {


    public final List products;

    public final Context context;

    public final List orderItems;
    public final OrderTrackingInterface listener;

    /**
     * items becomes orderItems and has to line up index by index with products, since binding
     * reads both lists at the same position.
     */
    public OrderProductAdapter(Context context, List products, List items,
                               OrderTrackingInterface listener) {
        this.context = context;
        this.products = products;
        orderItems = items;

        this.listener = listener;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Every row uses the same layout and holder type, so viewType is not consulted.
        return new OrderTrackingHolder(context,
                inflater.inflate(R.layout.mod_order_tracking_product_item, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderTrackingHolder viewHolder = (OrderTrackingHolder) holder;
        if (AppUtils.nonNullList(products).size() > 0 && position < products.size()) {
            if (AppUtils.nonNullList(orderItems).size() > 0 && position < orderItems.size()) {
                OrderTrackingItem orderTrackings = (OrderTrackingItem) products.get(position);
                OrderLineItem item = (OrderLineItem) orderItems.get(position);

                viewHolder.order = orderTrackings;
                viewHolder.item = item;
                viewHolder.listener = listener;
                OrderLineItem currentItem = viewHolder.item;
                ImageView ivPlus = viewHolder.tagsContainer.findViewById(R.id.ivPlus);
                ImageView ivPlus48 = viewHolder.tagsContainer.findViewById(R.id.ivPlus48);
                ImageView ivFreeShip = viewHolder.tagsContainer.findViewById(R.id.ivFreeShip);
                ImageView ivWarranty = viewHolder.tagsContainer.findViewById(R.id.ivWarranty);
                ImageView ivFullfill = viewHolder.tagsContainer.findViewById(R.id.ivFullFill);
                ImageView ivStar = viewHolder.tagsContainer.findViewById(R.id.ivRefurbished);
                ImageView ivShipping = viewHolder.tagsContainer.findViewById(R.id.ivInternational);
                // All seven badges are hidden first because holders are recycled; of them, only
                // the international badge is turned back on here, when the line item is imported.
                try {
                    ivPlus.setVisibility(View.GONE);
                    ivPlus48.setVisibility(View.GONE);
                    ivFreeShip.setVisibility(View.GONE);
                    ivWarranty.setVisibility(View.GONE);
                    ivFullfill.setVisibility(View.GONE);
                    ivStar.setVisibility(View.GONE);
                    ivShipping.setVisibility(View.GONE);

                    if (currentItem.getImported()) {
                        ivShipping.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    ex.getLocalizedMessage();
                }
                try {
                    // Image loading has its own try block, so a failure there does not stop the
                    // name, quantity and seller from being set.
                    AppUtils.loadImageWithCallback(viewHolder.order.getImage(),
                            viewHolder.productImage);
                } catch (Exception ex) {
                    ex.getLocalizedMessage();
                }
                String name =
                        viewHolder.order.getName() != null ? viewHolder.order.getName() : "";
                viewHolder.productName.setText(name);

                // Quantity text comes from the label_quantity_lower format resource, filled with
                // the tracking item's quantity.
                name =
                        String.format(viewHolder.context.getString(R.string.label_quantity_lower),
                                viewHolder.order.getQuantity()) != null ? String.format(
                                viewHolder.context.getString(R.string.label_quantity_lower),
                                viewHolder.order.getQuantity()) : "";
                viewHolder.quantityText.setText(name);

                // When the line item is null, the seller text is not reset and keeps its previous
                // value.
                if (viewHolder.item != null) {
                    name = viewHolder.item.getSeller() != null ? viewHolder.item.getSeller() : "";
                    viewHolder.sellerText.setText(name);
                }
            }
        }
    }

    @Override public int getItemCount() {
        // Counts products only, so rows exist even when orderItems is shorter; the bounds check in
        // onBindViewHolder leaves those extra rows unfilled.
        return AppUtils.nonNullList(products).size();
    }
}
