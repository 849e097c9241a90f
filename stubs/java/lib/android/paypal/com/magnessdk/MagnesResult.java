// Stand-in for PayPal Magnes SDK's lib.android.paypal.com.magnessdk.MagnesResult (not served).
package lib.android.paypal.com.magnessdk;

public final class MagnesResult {
    private final String paypalClientMetaDataId;

    MagnesResult(String paypalClientMetaDataId) { this.paypalClientMetaDataId = paypalClientMetaDataId; }

    public String getPaypalClientMetaDataId() { return paypalClientMetaDataId; }
}
