/*
 * Shows one download button for each document of a single invoice, inside that invoice's row. The
 * outer row position given at construction goes to every InvoiceDocumentViewHolder together with
 * the InvoicingActions listener. Each bind stores the document in its holder and makes that holder
 * the button's click handler.
 */
package app.adapters2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

import app.adapters.InvoiceDocumentViewHolder;
import app.callbacks.InvoicingActions;
import app.di.AppUtils;
import com.galnevik.android.model.customer.InvoicingPackageDocument;

import java.util.List;

public final class DocumentAdapter extends RecyclerView.Adapter {

    public final List documents;
    public final InvoicingActions listener;
    /**
     * Position of the owning invoice row in the outer list, not of a document. The
     * onBindViewHolder parameter with the same name hides this field inside that method.
     */
    public final int position;

    public DocumentAdapter(List documents, InvoicingActions listener, int position) {
        this.documents = documents;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new InvoiceDocumentViewHolder(
                inflater.inflate(R.layout.mod_package_document_item, parent, false), listener,
                position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvoiceDocumentViewHolder invoiceDocumentViewHolder = (InvoiceDocumentViewHolder) holder;
        InvoicingPackageDocument document = (InvoicingPackageDocument) documents.get(position);
        invoiceDocumentViewHolder.invoice = document;
        Button documentButton = invoiceDocumentViewHolder.downloadButton;
        documentButton.setText(document.getLabel());
        // Set on every bind, after the holder's invoice field is assigned, so a click acts on the
        // document that row now shows.
        documentButton.setOnClickListener(invoiceDocumentViewHolder);
    }

    @Override
    public final int getItemCount() {
        return AppUtils.nonNullList(documents).size();
    }

}
