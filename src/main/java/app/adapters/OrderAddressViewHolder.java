/*
 * Holds a card that shows an order's address and phone. It keeps those two text views, the context
 * passed in, and the order it shows, for binding code to use.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.myorders.OrderListItem;

public final class OrderAddressViewHolder extends RecyclerView.ViewHolder {
    public final Context context;

    /**
     * Left null by the constructor; code outside must assign it.
     */
    public OrderListItem order;
    public final TextView address;
    public final TextView phone;

    public OrderAddressViewHolder(final Context context, final View itemView) {
        super(itemView);
        this.context = context;
        final CardView container = itemView.findViewById(R.id.cdOrderTrackingAddressContainer);
        final TextView title = itemView.findViewById(R.id.tvTitle);
        final ImageView emptyStateImage = itemView.findViewById(R.id.ivEmptyStateImage);
        address = itemView.findViewById(R.id.tvAddress);
        phone = itemView.findViewById(R.id.tvPhone);
    }
}
