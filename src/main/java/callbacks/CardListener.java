package callbacks;

import app.payment.model.StoredCard;

/**
 * The cards list as the checkout's card and payment calls answer it: results of card actions, the
 * chosen stored card and its token, the payment form and the payment's outcome.
 */
public interface CardListener {
    void onCardAction(String message, boolean success);

    void onCardUpdate(String message, boolean success);

    void onCardResult(String message, boolean success);

    void onCardMessage(String message);

    void onStoredCardSelected(StoredCard selectedCard);

    void onCardTokenReceived(String message, boolean success);

    void showPaymentForm();

    void onBackRequested();

    void onPaymentToggle(boolean isDebitTransaction);

    void onPaymentDone(String message, boolean success);

    void onPaymentError(String message);
}
