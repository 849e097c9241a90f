package app.callbacks;

import interfaces.InvoicingViewModelInterface;

/**
 * The invoicing screen as its invoice and document rows hold it (the rows cast it back to the
 * screen to act on it) and as its invoicing manager drives it.
 */
public interface InvoicingActions extends InvoicingViewModelInterface {
}
