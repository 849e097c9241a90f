/*
 * Wires the tracking button of an order detail cell, so a tap asks the host fragment to open
 * tracking for the order number captured at construction.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.MyOrderDetailFragment;

import app.callbacks.OrderDetailCallback;

/**
 * ViewHolder component for order tracking
 */
public final class TrackingOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    //region Properties
    public final OrderDetailCallback host;
    public final String orderNumber;
    //endregion

    public TrackingOrderViewHolder(View itemView, OrderDetailCallback mHost, String mOrderNumber) {
        super(itemView);

        Button btnTrackingOrder = (Button) itemView.findViewById(R.id.btnTrackingOrder);
        host = mHost;
        orderNumber = mOrderNumber;
        btnTrackingOrder.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The cast and the call both sit inside the try. A host that is not a
        // MyOrderDetailFragment, or any exception from openOrderTracking, ends the click with
        // nothing further done.
        try {
            ((MyOrderDetailFragment) host).openOrderTracking(orderNumber);

        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

}
