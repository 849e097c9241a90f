/*
 * Starts a download for one invoice document row. On click it copies the document's URL and type,
 * plus the row position fixed at construction, onto the invoicing fragment and then calls
 * downloadInvoice. The actions passed in must be an InvoicingFragment.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.InvoicingFragment;
import com.galnevik.android.model.customer.InvoicingPackageDocument;

import app.callbacks.InvoicingActions;

public final class InvoiceDocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final int position;

    public final InvoicingActions invoicingActions;

    public final Button downloadButton;

    /**
     * Must be set before a click; onClick reads it without a null check.
     */
    public InvoicingPackageDocument invoice;

    public InvoiceDocumentViewHolder(View itemView, InvoicingActions actions, int position) {
        super(itemView);
        this.invoicingActions = actions;
        this.position = position;
        this.downloadButton = itemView.findViewById(R.id.btnDownloadDocument);
    }

    @Override
    public final void onClick(View view) {
        // onClick never checks the view id, so any view using this holder as its listener starts
        // the download.
        String fileUrl = invoice.getUrl();
        String fileType = invoice.getType();

        InvoicingFragment fragment = (InvoicingFragment) invoicingActions;

        // The fragment fields are written before downloadInvoice is called, so they already hold
        // this document's values when it runs.
        fragment.invoiceFileName = fileUrl;
        fragment.invoiceAlias = fileType;
        fragment.pendingInvoiceId = position;
        fragment.downloadInvoice(position, fileUrl, fileType);
    }
}
