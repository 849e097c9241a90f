/*
 * PaymentMethodPresenter subclass whose constructor ignores its flag and both ints.
 */
package app.model4;

import app.reference.PaymentMethodPresenter;

public final class DisplaySettings extends PaymentMethodPresenter {
    public DisplaySettings(boolean flag, int first, int second) {
    }
}
