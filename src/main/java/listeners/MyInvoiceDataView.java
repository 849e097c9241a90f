package listeners;

/**
 * The stored invoice data screen, as its presenter drives it: open the add form, nothing to show,
 * and an entry chosen (-1 for "do not invoice").
 */
public interface MyInvoiceDataView {
    void showAddInvoice();

    void onEmptyCallback();

    void onInvoiceSelected(int modelId);
}
