package listeners;

/**
 * Host of the invoice-data rows: adding new invoice data, and which invoice data is chosen.
 */
public interface AddInvoiceListener {
    void onAddInvoice();

    void onInvoiceSelected();

    void setSelectedInvoiceId(Integer invoiceId);

    void selectInvoice(int invoiceId);
}
