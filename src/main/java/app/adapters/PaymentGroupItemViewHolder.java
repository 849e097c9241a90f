/*
 * Shows one payment method as an icon and a label, and reports a tap by passing the method's key
 * to paymentMethodListener. paymentMethod and the listener are public and must be set before a
 * tap.
 */
package app.adapters;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.order.PaymentGroupItem;

import listeners.PaymentListener;

public final class PaymentGroupItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public PaymentGroupItem paymentMethod;
    public PaymentListener paymentMethodListener;
    public final ImageView icon;
    public final TextView label;
    public long lastClickTime = 0;

    public PaymentGroupItemViewHolder( View paymentMethodView) {
        super(paymentMethodView);

        LinearLayout paymentMethodContainer = (LinearLayout) paymentMethodView.findViewById(
                R.id.llPaymentMethod);

        this.icon = (ImageView) paymentMethodView.findViewById(R.id.ivPaymentMethod);
        this.label = (TextView) paymentMethodView.findViewById(R.id.tvPaymentMethod);

        paymentMethodContainer.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // A tap within 1000 ms of the last accepted tap returns early without moving
        // lastClickTime. For example, after an accepted tap at 5000 ms, a tap at 5400 ms is
        // dropped and taps are accepted again from 6000 ms.
        if ((SystemClock.elapsedRealtime() - this.lastClickTime) < 1000) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        if(v.getId() == R.id.llPaymentMethod){
            this.paymentMethodListener.onPaymentMethodSelected(this.paymentMethod.getKey());
        }
    }
}
