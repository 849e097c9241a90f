package app.checkout.status;

/**
 * How a hosted payment page (PayPal, PSE, QR, bank pages) ended, as its WebView client reads it
 * from the return URL: checkout finishes the order on Success and Pending, confirms the credit on
 * PreApproved and shows the PayPal error on Canceled and Error.
 */
public enum ResultStatus {
    Success,
    Pending,
    PreApproved,
    Error,
    Canceled
}
