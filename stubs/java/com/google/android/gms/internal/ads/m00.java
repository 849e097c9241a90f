// Stands in for the mobile ads SDK's ad-error factory (no ads SDK is served here): v(code, message,
// cause) gives the error a failed-ad listener receives.
package com.google.android.gms.internal.ads;

public final class m00 {
    private m00() {}

    public static Object v(int code, String message, Object cause) {
        return new Error(code, message == null ? "" : message);
    }

    public static final class Error {
        public final int code;
        public final String message;

        Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
