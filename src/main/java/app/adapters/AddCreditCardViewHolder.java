/*
 * A list row that opens the add-credit-card flow through its PaymentListener when its container is
 * tapped, dropping any tap that comes within one second of the last accepted one.
 */
package app.adapters;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import listeners.PaymentListener;

public final class AddCreditCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public PaymentListener listener;
    /**
     * Time of the last accepted tap on the elapsedRealtime clock, which counts from boot and is
     * not moved by wall-clock changes.
     */
    public long lastClickTime = 0;
    public final TextView paymentMethodName;
    public final ImageView paymentMethodIcon;

    public AddCreditCardViewHolder(final View view) {
        super(view);
        this.paymentMethodName = (TextView) view.findViewById(R.id.tvPaymentMethod);
        this.paymentMethodIcon = (ImageView) view.findViewById(R.id.ivPaymentMethod);
        final LinearLayout addCreditCard = (LinearLayout) view.findViewById(R.id.llPaymentAddCreditCard);
        addCreditCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            // Too soon after a click, ignore the new one. (debounce)
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // listener has to be assigned before the first tap reaches here.
        listener.openAddCreditCard();
    }
}
