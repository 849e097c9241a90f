/*
 * Opens the host's selection dialog for either tax regimes or invoice usages, and routes the
 * chosen value back through an InvoiceSelectionCallback.
 */
package app.adapters;

import android.view.View;

import com.galnevik.android.R;

import java.util.List;

public final class InvoiceOptionClickListener implements View.OnClickListener {
    public final FiscalDataViewHolder host;

    /**
     * Items shown in the dialog. The callback gets selections instead and searches that list for
     * the chosen name.
     */
    public final List options;

    public final List selections;

    public final int type;

    public InvoiceOptionClickListener(FiscalDataViewHolder host, List options, List selections, int type) {
        this.type = type;
        this.host = host;
        this.options = options;
        this.selections = selections;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 opens the tax regime dialog, tagged InvoiceTaxRegimens, with a callback of type
        // 0. Every other type opens the usage dialog, tagged InvoiceUsages, with a callback of
        // type 1.
        switch (type) {
            case 0:
                this.host.showSelectionDialog(
                   this.host.context.getString(R.string.label_invoiceRegimen),
                   this.options,
                   this.host.fragmentManager,
                   new InvoiceSelectionCallback(this.host, this.selections, 0),
                   "InvoiceTaxRegimens"
                );
                break;
            default:
                this.host.showSelectionDialog(
                   this.host.context.getString(R.string.label_invoiceUsage),
                   this.options,
                   this.host.fragmentManager,
                   new InvoiceSelectionCallback(this.host, this.selections, 1),
                   "InvoiceUsages"
                );
        }
    }
}
