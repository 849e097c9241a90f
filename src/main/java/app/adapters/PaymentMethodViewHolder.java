/*
 * Shows one checkout payment method and reports it to selectionHandler when either its row or its
 * radio button is tapped. Taps repeated within one second are dropped.
 */
package app.adapters;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.order.PaymentMethod;

import callbacks.ObjectListener;

/**
 * ViewHolder for the payment methods in the Checkout
 */
public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    //region Properties
    public final RadioButton radio;
    public final ImageView icon;
    public final TextView nameText;
    public final TextView descriptionText;
    //endregion

    //region Custom Properties
    public PaymentMethod paymentMethod;
    public ObjectListener selectionHandler;
    /**
     * Uptime in milliseconds of the last accepted click. Because it starts at 0, the first click
     * gets through.
     */
    public long lastClickTime = 0;
    //endregion

    public PaymentMethodViewHolder(View view) {
        super(view);
        LinearLayout paymentMethodContainer = (LinearLayout) view.findViewById(R.id.llPaymentMethod);
        radio = (RadioButton) view.findViewById(R.id.rbPaymentMethod);
        icon = (ImageView) view.findViewById(R.id.ivPaymentMethod);
        nameText = (TextView) view.findViewById(R.id.tvPaymentMethod);
        descriptionText = (TextView) view.findViewById(R.id.tvPaymentDesc);
        paymentMethodContainer.setOnClickListener(this);
        radio.setOnClickListener(this);

    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks repeated within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // Only accepted clicks update this value. Example: after an accepted click at 5000 ms, a
        // tap at 5600 ms is ignored (600 < 1000), while a tap at 6100 ms passes.
        lastClickTime = SystemClock.elapsedRealtime();

        // selectionHandler and paymentMethod must be set before clicks arrive.
        selectionHandler.onObjectReceived(paymentMethod);
    }
}
