/*
 * Lists a customer's invoices, and each row holds two nested lists: the invoice's package items
 * and its downloadable documents. onBindViewHolder fills the InvoiceHolder text, shows a header
 * image on the first row and shows an action link only for not-invoiceable invoices. It then
 * builds a new InvoicePackageAdapter and a new DocumentAdapter for that row. The InvoicingActions
 * listener, which the constructor receives as the hosting fragment, is shared by the row holders
 * and, through them, by the document buttons.
 */
package app.adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.InvoicingFragment;

import app.adapters.InvoiceHolder;
import app.callbacks.InvoicingActions;
import app.di.AppUtils;
import com.galnevik.android.model.customer.InvoicingItem;
import com.galnevik.android.model.customer.InvoicingPackageDocument;
import com.galnevik.android.model.customer.InvoicingPackageItem;

import java.util.List;

public final class InvoicingAdapter extends RecyclerView.Adapter {

    public final InvoicingActions listener;

    public final List items;

    /**
     * The parameter is typed as the fragment but stored as InvoicingActions, so that fragment
     * class must implement the interface for this assignment to compile.
     */
    public InvoicingAdapter(List items, InvoicingFragment listener) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new InvoiceHolder(inflater.inflate(R.layout.mod_invoicing_item, parent, false),
                listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvoicingItem invoicingItem = (InvoicingItem) this.items.get(position);
        InvoiceHolder invoiceHolder = (InvoiceHolder) holder;
        invoiceHolder.invoice = invoicingItem;
        // The header is shown only above the first invoice
        invoiceHolder.mainImage.setVisibility(invoiceHolder.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        invoiceHolder.statusText.setText(invoicingItem.getInvoice().getTitle());
        invoiceHolder.statusMessageText.setText(invoicingItem.getInvoice().getNote());
        View actionView = invoiceHolder.politicsText;
        // The action is shown and clickable only for invoices with the "NOT_INVOICEABLE" status; a
        // null status hides it.
        if ("NOT_INVOICEABLE".equals(invoicingItem.getInvoice().getStatus())) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setOnClickListener(invoiceHolder);
        } else {
            actionView.setVisibility(View.GONE);
        }
        RecyclerView itemsList = invoiceHolder.itemsList;
        // A new layout manager and adapter are set on every bind, so a recycled row shows only the
        // current invoice's nested items and documents.
        itemsList.setLayoutManager(new LinearLayoutManager(invoiceHolder.itemView.getContext()));
        itemsList.setHasFixedSize(true);
        List<InvoicingPackageItem> packageItems = invoiceHolder.invoice.getItems();
        itemsList.setAdapter(new InvoicePackageAdapter(packageItems));
        RecyclerView documentsList = invoiceHolder.documentsList;
        documentsList.setLayoutManager(new LinearLayoutManager(invoiceHolder.itemView.getContext()));
        documentsList.setHasFixedSize(true);
        List<InvoicingPackageDocument> documents = invoiceHolder.invoice.getInvoice().getDocuments();
        // The row's current adapter position and the holder's listener are passed on to every
        // document holder in this nested list.
        documentsList.setAdapter(new DocumentAdapter(documents, invoiceHolder.listener, invoiceHolder.getAdapterPosition()));
    }

    @Override
    public final int getItemCount() {
        return AppUtils.nonNullList(items).size();
    }

}
