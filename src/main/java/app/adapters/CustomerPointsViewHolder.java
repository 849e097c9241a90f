/*
 * Holds a checkout row with a points checkbox. Changes to the checkbox go to a
 * CmrPointsCheckedListener built with this holder itself, so that listener can reach the customer
 * and callback fields set after construction.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.CmrPointsCheckout;
import listeners.CheckoutListener;

public final class CustomerPointsViewHolder extends RecyclerView.ViewHolder {
    public CmrPointsCheckout customer;
    public CheckoutListener callback;

    public CustomerPointsViewHolder(final View itemView) {
        super(itemView);
        final CheckBox chkCmrPoints = itemView.findViewById(R.id.chkCmrPoints);

        chkCmrPoints.setOnCheckedChangeListener(new CmrPointsCheckedListener(this));
    }
}
