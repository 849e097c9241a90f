// Stand-in for PayPal Magnes SDK's lib.android.paypal.com.magnessdk.MagnesSettings (not served):
// the settings that MagnesSDK.setUp takes.
package lib.android.paypal.com.magnessdk;

import android.content.Context;

public final class MagnesSettings {
    public final Context context;

    private MagnesSettings(Builder builder) { this.context = builder.context; }

    public static final class Builder {
        final Context context;

        public Builder(Context context) { this.context = context; }

        public MagnesSettings build() { return new MagnesSettings(this); }
    }
}
