// Stand-in for PayPal's Magnes SDK (lib.android.paypal.com.magnessdk), which no registry serves:
// the result of a device-data collection, of which the app reads the client metadata id.
package lib.android.paypal.com.magnessdk;

public final class MagnesResult {

    private final String paypalClientMetaDataId;

    public MagnesResult(String paypalClientMetaDataId) {
        this.paypalClientMetaDataId = paypalClientMetaDataId;
    }

    public String getPaypalClientMetaDataId() {
        return paypalClientMetaDataId;
    }
}
