// Stand-in for the keystore helper that the code names by a shrunk name (its library is not on
// the class path): its class flag, read before the Android keystore is loaded.
package crypto;

public final class SetPaymentMethodCallback {
    public static final int flag = 0;
}
