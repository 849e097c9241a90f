/*
 * Shows the chosen payment method's icon and name; onClick reopens the checkout fragment's payment
 * method list with the current method's key.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.order.PaymentMethodResponseModel;
import listeners.CheckoutListener;

public final class SelectedPaymentMethodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ImageView selectIcon, methodIcon;

    public final TextView methodName;

    public PaymentMethodResponseModel paymentMethod;

    /**
     * Cast to CheckoutMainFragment on click, so it must be that fragment.
     */
    public CheckoutListener checkoutFragment;

    public SelectedPaymentMethodViewHolder(final View view) {
        super(view);

        this.selectIcon = view.findViewById(R.id.ivSelectPayment);
        this.methodIcon = view.findViewById(R.id.ivPaymentMethod);

        this.methodName = view.findViewById(R.id.tvPaymentMethod);
    }

    @Override
    public final void onClick(final View view) {
        // A null paymentMethod gives an empty key instead of a null dereference.
        String key = paymentMethod == null ? "" : paymentMethod.getKey();
        ((CheckoutMainFragment) checkoutFragment).openPaymentMethods(key);
    }
}
