/*
 * Row holder for AddressPickerAdapter, with the whole row as its click target. A tap stores the
 * row's layout position as the adapter's selectedPosition and rebinds every row, so only that row
 * shows the check icon and bold style. It then passes the tapped address and the adapter's
 * titleView to the listener.
 */
package app.adapters2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.CustomerAddressModel;

import app.checkout.dialogs.CheckoutPaymentFragment;
import listeners.VariationListener;

public final class VariantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ImageView selectedIcon;
    public final AddressPickerAdapter adapter;
    public final TextView titleView;

    public VariantViewHolder(AddressPickerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = (TextView) view.findViewById(R.id.tvItemVariantTitle);
        this.selectedIcon = (ImageView) view.findViewById(R.id.ivItemSelected);
        // INVISIBLE, not GONE, so the row's layout does not shift when the check mark appears.
        this.selectedIcon.setVisibility(View.INVISIBLE);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The layout position serves both as the new selection and as the index used to fetch the
        // address from the adapter's items.
        int layoutPosition = getLayoutPosition();
        AddressPickerAdapter addressPickerAdapter = adapter;
        addressPickerAdapter.selectedPosition = layoutPosition;

        addressPickerAdapter.notifyDataSetChanged();
        VariationListener listener = addressPickerAdapter.listener;
        // Skipped when either the listener or titleView is null; otherwise the listener must be a
        // CheckoutPaymentFragment, or the cast fails.
        if (listener != null && addressPickerAdapter.titleView != null) {
            CustomerAddressModel customerAddressModel = (CustomerAddressModel) addressPickerAdapter.items.get(layoutPosition);
            TextView titleView = addressPickerAdapter.titleView;
            ((CheckoutPaymentFragment) listener).onAddressSelected(customerAddressModel, titleView);
        }
    }
}
