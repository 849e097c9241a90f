/*
 * PaymentMethodPresenter subclass with a constructor that stores none of its arguments.
 */
package app.model4;

import app.reference.PaymentMethodPresenter;

public final class PrivacySettings extends PaymentMethodPresenter {
    public PrivacySettings(boolean flag, int first, int second) {
    }
}
