/*
 * Backs a list row with one action button, either add an invoice or add an address, and sends the
 * button tap to the listener given at construction. The constructor that runs fixes the type code
 * and picks which button gets this holder as its click handler. onClick then switches on that code
 * to cast the stored listener back to its real type.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.GenericAddressListFragment;
import com.galnevik.android.model.customer.otp.OtpOptions;

import listeners.AddressListener;
import listeners.AddInvoiceListener;

public final class AddressActionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    // 0: add invoice button, 1: add address button
    public final int type;
    /**
     * Held as Object because two listener interfaces share one field, so the constructor that set
     * it and the type code must always agree.
     */
    public final Object listener;

    public AddressActionViewHolder(View itemView, AddressListener listener) {
        super(itemView);
        // Type 1 goes with an AddressListener, and onClick treats every non-zero type as this
        // address case.
        type = 1;
        Button button = itemView.findViewById(R.id.btnOptionAddAddress);
        this.listener = listener;
        button.setOnClickListener(this);
    }

    public AddressActionViewHolder(View itemView, AddInvoiceListener listener) {
        super(itemView);
        type = 0;
        this.listener = listener;
        Button button = itemView.findViewById(R.id.btnOutlineGreen);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                AddInvoiceListener invoiceListener = (AddInvoiceListener) listener;
                invoiceListener.onAddInvoice();
                return;
            default:
                // For the address case the listener must also be a GenericAddressListFragment,
                // because the code calls openNewAddress and reads otpHelper, which the listener
                // interface alone does not provide.
                GenericAddressListFragment addressListFragment = (GenericAddressListFragment) (AddressListener) listener;
                addressListFragment.openNewAddress();
                // The OTP requirement check for creating a shipping address runs behind the
                // progress dialog; its answer opens the new address screen.
                addressListFragment.otpHelper.isRequiered(OtpOptions.CREATE_SHIPPING_ADDRESS);
        }
    }
}
