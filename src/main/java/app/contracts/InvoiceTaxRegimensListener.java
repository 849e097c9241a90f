package app.contracts;

/**
 * Whoever asks for the invoice tax regimes; the regimes callback reads the fiscal data row back
 * from it (listeners.FiscalDataFetchListener).
 */
public interface InvoiceTaxRegimensListener {
}
