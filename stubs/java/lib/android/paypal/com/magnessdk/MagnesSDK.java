// Stand-in for PayPal Magnes SDK's lib.android.paypal.com.magnessdk.MagnesSDK (not served): no
// device data is collected or sent; collectAndSubmit answers the given client metadata id, or a new
// one (32 hex digits) when none is given; collectAndSubmit(context) throws InvalidInputException
// when there is no context.
package lib.android.paypal.com.magnessdk;

import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

public final class MagnesSDK {
    private static final MagnesSDK INSTANCE = new MagnesSDK();
    private MagnesSettings settings;

    public static MagnesSDK getInstance() { return INSTANCE; }

    public void setUp(MagnesSettings settings) { this.settings = settings; }

    public MagnesResult collectAndSubmit(Context context, String clientMetadataId, HashMap<String, String> additionalData) {
        String id = clientMetadataId != null ? clientMetadataId : UUID.randomUUID().toString().replace("-", "");
        return new MagnesResult(id);
    }

    public MagnesResult collectAndSubmit(Context context) throws InvalidInputException {
        if (context == null) {
            throw new InvalidInputException("context is null");
        }
        return collectAndSubmit(context, null, new HashMap<>());
    }
}
