package app.callbacks;

import interfaces.InvoicingViewModelInterface;

/**
 * The order invoices screen, as its invoicing manager drives it.
 */
public interface InvoicingActions extends InvoicingViewModelInterface {
}
