package listeners;

import com.galnevik.android.model.customer.CustomerInvoiceData;

/**
 * The checkout screen as its rows and sheets see it: the invoice-data row opens the add-invoice
 * flow or the chosen invoice data. Screens that show no invoice row (the cards list) leave both
 * as they are.
 */
public interface CheckoutListener {
    default void openAddInvoice() {
    }

    default void openInvoiceData(CustomerInvoiceData invoiceData) {
    }
}
