/*
 * Holds the checkout row for invoice (fiscal) data: the saved data's name, text and icon, plus an
 * add button, with taps sent to the checkout screen. A tap on the data row passes the current
 * fiscalData to openInvoiceData. A tap on the add icon calls openAddInvoice. Both the data row and
 * the add icon use this holder as their click listener. checkoutFragment and fiscalData are
 * public, set from outside after construction and read only at tap time.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.customer.CustomerInvoiceData;
import app.di.AppUtils2;
import listeners.CheckoutListener;

public final class InvoicePreferenceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final Context context;
    public final TextView fiscalName;
    public final TextView fiscalDataText;
    public final ImageView fiscalIcon;

    public CheckoutListener checkoutFragment;
    public CustomerInvoiceData fiscalData;

    public InvoicePreferenceViewHolder(final Context context, final View itemView) {
        super(itemView);
        this.context = context;
        final LinearLayout fiscalDataLayout = itemView.findViewById(R.id.llFiscalData);
        fiscalName = itemView.findViewById(R.id.tvFiscalName);
        fiscalDataText = itemView.findViewById(R.id.tvFiscalData);
        fiscalIcon = itemView.findViewById(R.id.ivFiscalData);
        final ImageView addFiscalButton = itemView.findViewById(R.id.ivAddFiscalData);
        final TextView fiscalDataTitle = itemView.findViewById(R.id.tvTitleFiscalData);
        // The title text comes from AppUtils2.getInvoiceLabelRes, not from the layout, and is set
        // once when the holder is created.
        fiscalDataTitle.setText(AppUtils2.getInvoiceLabelRes());

        fiscalDataLayout.setOnClickListener(this);
        addFiscalButton.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.llFiscalData:
                // checkoutFragment must be a CheckoutMainFragment; any other CheckoutListener
                // makes this cast, and the one in the next case, throw ClassCastException.
                CheckoutMainFragment principalFragment = (CheckoutMainFragment) checkoutFragment;
                principalFragment.openInvoiceData(fiscalData);
                break;
            case R.id.ivAddFiscalData:
                ((CheckoutMainFragment) checkoutFragment).openAddInvoice();
                break;
            // Other ids are ignored.
            default:
                break;
        }
    }
}
