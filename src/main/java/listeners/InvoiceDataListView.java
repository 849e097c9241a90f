package listeners;

/**
 * The create-invoice screen, as its invoice data manager drives it: an entry or an invoice type
 * chosen, and the add form asked for.
 */
public interface InvoiceDataListView {
    void onInvoiceSelected();

    void onInvoiceTypeSelected(int position);

    void onAddInvoiceRequested();
}
