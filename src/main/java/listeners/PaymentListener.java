package listeners;

import app.payment.model.StoredCard;

/**
 * Host of the payment-method and stored-card rows: the rows tell it which method or card the user
 * picked, or that a new card is to be added.
 */
public interface PaymentListener {
    void openAddCreditCard();

    void openAddDebitCard();

    void clearCardSelection();

    void selectCard(StoredCard card);

    void onPaymentMethodSelected(String key);
}
