package interfaces;

/**
 * Screen side of the invoicing manager: whether the order's invoices could be shown.
 */
public interface InvoicingViewModelInterface {
    void showInvoices(Boolean success);
}
