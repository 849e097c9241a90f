/*
 * Shows one saved invoice entry with its fiscal name, tax number and address, plus a radio marker,
 * and reports taps on the whole row. Both listeners come in through the constructor and are final.
 * position and customer are public and are read by onClick, so they must be set on bind.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.CustomerInvoiceData;

public final class FiscalInvoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final listeners.AddInvoiceListener presenter;
    public final callbacks.ObjectListener invoiceListener;
    public final ImageView invoiceImage;
    public final RadioButton selectedRadio;
    public final TextView fiscalName;
    public final TextView taxNumber;
    public final TextView fiscalAddress;
    public int position;
    public CustomerInvoiceData customer;

    public FiscalInvoiceViewHolder(View view,  callbacks.ObjectListener invoiceListener,  listeners.AddInvoiceListener presenter) {
        super(view);

        this.presenter = presenter;
        this.invoiceListener = invoiceListener;

        LinearLayout invoiveContainer = (LinearLayout) view.findViewById(R.id.llContainer);
        invoiceImage = (ImageView) view.findViewById(R.id.ivInvoice);
        selectedRadio = (RadioButton) view.findViewById(R.id.rbItemSelected);
        // The radio cannot be toggled on its own; taps go to the row container, whose handler
        // reports the selection.
        selectedRadio.setClickable(false);
        fiscalName = (TextView) view.findViewById(R.id.tvFiscalName);
        taxNumber = (TextView) view.findViewById(R.id.tvTaxNumber);
        fiscalAddress = (TextView) view.findViewById( R.id.tvFiscalAddress);

        invoiveContainer.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The row position goes to invoiceListener first, then the presenter is told a selection
        // happened, and last it receives this row's invoice id.
        this.invoiceListener.onObjectReceived(this.position);
        this.presenter.onInvoiceSelected();
        this.presenter.setSelectedInvoiceId(customer.getId());
    }
}
