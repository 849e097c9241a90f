package listeners;

import app.contracts.InvoiceTaxRegimensListener;

/**
 * A request for the invoice tax regimes from a fiscal data row: the row that shows them.
 */
public final class FiscalDataFetchListener implements InvoiceTaxRegimensListener {
    public final Object viewHolder;

    public FiscalDataFetchListener(Object viewHolder) {
        this.viewHolder = viewHolder;
    }
}
