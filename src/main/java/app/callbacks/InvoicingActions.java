package app.callbacks;

/**
 * The invoicing screen as its invoice and document rows hold it: the rows cast it back to the
 * screen to act on it.
 */
public interface InvoicingActions {
}
