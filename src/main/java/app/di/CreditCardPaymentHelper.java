/*
 * Prepares card payment data from a form and submits it either through CardSaver or as a
 * MercadoPago card token. The constructor takes the form's dictionary into cardData and, for
 * gateway payment methods, adds a StoredCard summary with the holder name split, the brand, and
 * the first six and last four digits. buildCardData and updateCardExtraAndNotify read the
 * StoredCard kept under the key cardExtraData in StoreSessionCache's regionMap;
 * updateCardExtraAndNotify also writes the updated StoredCard back there. processPayment picks its
 * path from the selected installment option's payment method name and this helper's own payment
 * method.
 */
package app.di;

import app.action.AnalyticsTracker;
import app.action.CheckoutEventData;
import app.action.CheckoutEvent;
import app.config.GatewayDocumentNames;
import app.config.PaymentMethodNames;
import app.form.FormDataCallback;
import app.form.ServiceError;
import callbacks.FlagListener;
import com.galnevik.android.model.order.InstallmentOptionModel;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.store.form.FormValidator;
import com.galnevik.android.utils.GalnevikApplication;
import com.mercadopago.core.MercadoPago;
import com.mercadopago.model.CardToken;
import device.telemetry.CardSaver;
import app.payment.model.StoredCard;
import app.payment.model.StoredCardResponse;
import payments.MercadoPagoProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Credit Card payment Flow data processing.
 */
public final class CreditCardPaymentHelper {

    /* Presenter instance */
    public final FlagListener presenter;

    /**
     * Source of every card field; it is read through asDictionary and getValueForField.
     */
    public final FormValidator form;

    /**
     * Compared against the gateway names and the MercadoPago and CreditCard literals to choose
     * which flow runs.
     */
    public final String paymentMethod;

    /**
     * Passed to CardSaver, and given a ServiceError list when the CardSaver submission throws.
     */
    public final FormDataCallback callback;

    /**
     * The MercadoPago branch of processPayment reads the card number from this map rather than
     * from the form.
     */
    public HashMap cardData = new HashMap();

    public static final int DEFAULT_INDEX = 0;

    public CreditCardPaymentHelper(FormValidator form, final String paymentMethod, FlagListener presenter, final FormDataCallback callback) {
        this.presenter = presenter;
        this.form = form;
        this.paymentMethod = paymentMethod;
        this.callback = callback;
        cardData = new HashMap();
        // This replaces the empty map created just above with the form's own dictionary.
        cardData = form.asDictionary();

        // Only gateway payment methods get the cardExtraData summary; other methods keep the plain
        // form dictionary.
        if (PaymentMethodNames.paymentGatewayNames.contains(paymentMethod)) {
            try {
                final String separator = " ";
                final StoredCardResponse storedCardResponse = new StoredCardResponse();
                // A missing holder or cardNumber entry throws here; the catch swallows it, so no
                // cardExtraData is added.
                String holderFirstName = cardData.get("holder").toString();
                final String cardNumber = cardData.get("cardNumber").toString();
                String holderLastName = "";

                // The name splits at the first space. For example, "AAA BBB CCC" becomes first
                // "AAA" and last "BBB CCC". With no space, the last name stays empty.
                if(holderFirstName.contains(separator)) {
                    holderLastName = holderFirstName.substring(holderFirstName.indexOf(separator) + 1);
                    holderFirstName = holderFirstName.substring(0, holderFirstName.indexOf(separator));
                }

                // The StoredCard starts with null installment options, and its response is filled
                // in after being wrapped.
                final StoredCard storedCard = new StoredCard(storedCardResponse, null);

                storedCardResponse.setCardHolderFirstName(holderFirstName);
                storedCardResponse.setCardHolderLastName(holderLastName);
                storedCardResponse.setBrand(AppUtils2.detectCardBrand(cardNumber));
                // For "4111111111111111" these give "411111" and "1111". A number shorter than six
                // digits throws, is caught, and leaves cardExtraData unset.
                storedCardResponse.setFirstDigits(cardNumber.substring(0, 6));
                storedCardResponse.setLastDigits(cardNumber.substring(cardNumber.length() - 4));

                // It is stored in the local cardData map, under the same key the other methods
                // look up in the session cache.
                cardData.put("cardExtraData", storedCard);
            } catch (Exception e) {
                final String errorMessage = e.getLocalizedMessage();
            }
        }
    }

    /**
     * Collects the cached session values whose keys are document fields.
     * @return a table with the matching cached values.
     */
    public static HashMap getCardPaymentFields() {
        // Any exception while walking the cache returns whatever entries were collected so far,
        // possibly an empty map.
        final HashMap cardValues = new HashMap();

        try {
            for (final Object object : StoreSessionCache.getInstance().regionMap.entrySet()) {
                final Map.Entry entry = (Map.Entry) object;

                // Only keys listed in documentFieldNames are copied; all other cached values are
                // ignored.
                if (PaymentMethodNames.documentFieldNames.contains(entry.getKey())) {
                    cardValues.put((String) entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            final String errorMessage = e.getLocalizedMessage();
        }

        return cardValues;
    }

    /**
     * Builds the stored card data from the form's holder and card number.
     */
    public final StoredCard buildCardData() {
        final String separator = " ";
        final StoredCardResponse storedCardResponse = new StoredCardResponse();
        // Unlike the constructor, this reads the form afresh. A missing holder or cardNumber
        // throws straight to the caller, since this part has no try.
        final String holderName = this.form.asDictionary().get("holder").toString();
        final String cardNumber = this.form.asDictionary().get("cardNumber").toString();
        String holderFirstName;
        String holderLastName;

        // The holder is split at its first space as in the constructor, but the full name is also
        // kept.
        if (holderName.contains(separator)) {
            holderFirstName = holderName.substring(0, holderName.indexOf(separator));
            holderLastName = holderName.substring(holderName.indexOf(separator) + 1);
        } else {
            holderLastName = "";
            holderFirstName = holderName;
        }

        List<InstallmentOptionModel> installmentOptions = null;

        try {
            // Installment options are reused from a cached StoredCard when one exists; otherwise
            // the new card gets null.
            if (StoreSessionCache.getInstance().regionMap.get("cardExtraData") != null && StoreSessionCache.getInstance().regionMap.get("cardExtraData") instanceof StoredCard) {
                installmentOptions = ((StoredCard) StoreSessionCache.getInstance().regionMap.get("cardExtraData")).getInstallmentOptionsModelList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final StoredCard storedCard = new StoredCard(storedCardResponse, installmentOptions);

        storedCardResponse.setCardHolderName(holderName);
        storedCardResponse.setCardHolderFirstName(holderFirstName);
        storedCardResponse.setCardHolderLastName(holderLastName);
        storedCardResponse.setBrand(AppUtils2.detectCardBrand(cardNumber));
        // A number shorter than six digits throws to the caller here.
        storedCardResponse.setFirstDigits(cardNumber.substring(0, 6));
        storedCardResponse.setLastDigits(cardNumber.substring(cardNumber.length() - 4));

        return storedCard;
    }

    /**
     * Updates the cached card extra data with the order's installment options and,
     * for credit card payments, notifies a change of the selected tokenized card.
     */
    public final boolean updateCardExtraAndNotify(final OrderModel orderModel) {
        // The result is true only when the tracking event below has fired.
        boolean mustScrollUp = false;
        final String paymentMethodName = this.paymentMethod;

        try {
            String cardExtraId = "";

            // The name comes from the first selected option. It stays empty when that option's
            // name is null or when no option is selected.
            for (final InstallmentOptionModel model: orderModel.getOrderInformation().getInstallmentOptions()) {
                if (model.getSelected()) {
                    if (model.getPaymentMethodName() != null) {
                        cardExtraId = model.getPaymentMethodName();
                    }
                    break;
                }
            }

            // When the selected name is not a card gateway name, including the empty case, the
            // cached StoredCard takes the order's installment options.
            if (!GatewayDocumentNames.cardGatewayNames.contains(cardExtraId) && !GatewayDocumentNames.cardGatewayNames.contains(cardExtraId)) {
                if (StoreSessionCache.getInstance().regionMap.get("cardExtraData") != null && StoreSessionCache.getInstance().regionMap.get("cardExtraData") instanceof StoredCard) {
                    final StoredCard storedCard = (StoredCard) StoreSessionCache.getInstance().regionMap.get("cardExtraData");

                    storedCard.setInstallmentOptionsModelList(orderModel.getOrderInformation().getInstallmentOptions());
                    StoreSessionCache.getInstance().regionMap.put("cardExtraData", storedCard);
                }

                // The event fires when either the selected name or this helper's method is one of
                // the two literals.
                if (cardExtraId.equals("MercadoPago_CreditCard_Api") || paymentMethodName.equals("MercadoPago_CreditCard_Api") || cardExtraId.equals("CreditCard") || paymentMethodName.equals("CreditCard")) {
                    final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    final CheckoutEventData event = new CheckoutEventData();
                    event.action = CheckoutEvent.ChangeSelectedTokenizedCard;
                    tracker.track(event);
                    mustScrollUp = true;
                }
            }
        } catch (Exception e) {
            // If anything throws before the event is tracked, the method returns false.
            final String errorMessage = e.getLocalizedMessage();
        }

        return mustScrollUp;
    }

    /**
     * Submits the card form, or creates a MercadoPago card token for MercadoPago payments.
     */
    public final void processPayment(final OrderModel orderModel) {
        final FormDataCallback registerFormCallback = this.callback;

        String paymentMethodName = "";

        for (final InstallmentOptionModel model: orderModel.getOrderInformation().getInstallmentOptions()) {
            if (model.getSelected()) {
                if (model.getPaymentMethodName() != null) {
                    paymentMethodName = model.getPaymentMethodName();
                }
                break;
            }
        }

        // The token path runs when either the selected option or this helper's method names the
        // MercadoPago API.
        final boolean gatewayValue = paymentMethodName.equals("MercadoPago_CreditCard_Api");

        if (!gatewayValue && !this.paymentMethod.equals("MercadoPago_CreditCard_Api")) {
            String saveCardValue = this.form.getValueForField("saveCard");

            if (saveCardValue == null) {
                saveCardValue = "";
            }

            // An absent or empty saveCard value counts as false. Otherwise Boolean.valueOf gives
            // true only for "true", ignoring case. CardSaver receives the negation, so "true"
            // passes false.
            final boolean saveCardToUse = saveCardValue.isEmpty() ? false : Boolean.valueOf(this.form.getValueForField("saveCard"));

            try {
                // Any failure becomes a one-element ServiceError list built from the exception's
                // hash code and message. With a null callback, the failure is dropped.
                CardSaver.submitCard(GalnevikApplication.appContext, this.form, !saveCardToUse, registerFormCallback);
            } catch (Exception e) {
                String errorMessage = e.getLocalizedMessage();

                if (errorMessage == null) {
                    errorMessage = "";
                }

                if (registerFormCallback != null) {
                    registerFormCallback.onListLoaded(new ArrayList<ServiceError>(Arrays.asList(new ServiceError[] {
                            new ServiceError(e.hashCode(), "", errorMessage)
                    })));
                }
            }
        } else {
            final int cdIndex = 6;
            // These are the first six digits of the number in cardData, which is set at
            // construction. A shorter number throws to the caller.
            final String lxCardNumber = this.cardData.get("cardNumber").toString().substring(0, cdIndex);
            final HashMap parameters = new HashMap();

            /* Form data for token generation. */
            final MercadoPago mp = MercadoPagoProvider.getClient();
            final Map map = this.form.asDictionary();
            // This object is the request's callback, given this helper, the six digits and an
            // empty parameters map.
            final ClickToCallPresenter callback = new ClickToCallPresenter(this, lxCardNumber, parameters);

            // The expiration month and year are parsed as integers, so a non-numeric value throws
            // NumberFormatException to the caller. The token request is enqueued with the callback
            // above.
            mp.createToken(
                    new CardToken((String) map.get("cardNumber"),
                            Integer.valueOf(map.get("expirationMonth").toString()),
                            Integer.valueOf(map.get("expirationYear").toString()),
                            (String) map.get("cvv"),
                            (String) map.get("holder"),
                            (String) map.get("documentType"),
                            (String) map.get("documentId"))
            ).enqueue(callback);
        }
    }
}
