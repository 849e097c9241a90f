/*
 * Writes the checkbox state into the holder's CmrPointsCheckout model, then passes that same model
 * to the checkout fragment's order presenter on every toggle; holder.callback must be a
 * CheckoutMainFragment or the cast fails.
 */
package app.adapters;

import android.widget.CompoundButton;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.customer.CmrPointsCheckout;

public final class CmrPointsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final CustomerPointsViewHolder holder;

    public CmrPointsCheckedListener(CustomerPointsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CustomerPointsViewHolder holder = this.holder;
        // Both states are written explicitly, so the model always mirrors the checkbox after a
        // toggle.
        if (isChecked) {
            holder.customer.setCmrPointsBenefit(Boolean.TRUE);
        } else {
            holder.customer.setCmrPointsBenefit(Boolean.FALSE);
        }

        CheckoutMainFragment checkoutFragment = (CheckoutMainFragment) holder.callback;
        CmrPointsCheckout customerModel = holder.customer;

        checkoutFragment.orderPresenter.setCmrPointsCheckoutModel(customerModel);
    }
}
