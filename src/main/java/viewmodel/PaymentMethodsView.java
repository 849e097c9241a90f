package viewmodel;

import views.CheckoutPaymentView;

/**
 * Payment method results for the payment methods and card list screens: a message (empty on
 * success) and whether the call succeeded.
 */
public interface PaymentMethodsView extends CheckoutPaymentView {
    void onCardPaymentResult(String message, boolean success);

    void onOrderInfoResult(String message, boolean success);

    void showPaypalResult(String message, boolean success);

    void showResult(String message, boolean success);

    void showMessage(String message, boolean success);
}
