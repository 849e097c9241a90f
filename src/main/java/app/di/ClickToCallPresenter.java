package app.di;

import com.mercadopago.callbacks.Callback;
import com.mercadopago.model.ApiException;
import com.mercadopago.model.Token;

import java.util.HashMap;

/**
 * Answers the MercadoPago card token request of a card payment: the token, with the card's first
 * six digits, goes to the payment form's callback as a map; a failure goes to it as an error.
 */
public final class ClickToCallPresenter extends Callback<Token> {

    public final CreditCardPaymentHelper helper;
    public final String cardBin;
    public final HashMap parameters;

    public ClickToCallPresenter(CreditCardPaymentHelper helper, String cardBin, HashMap parameters) {
        this.helper = helper;
        this.cardBin = cardBin;
        this.parameters = parameters;
    }

    @Override
    public void success(Token token) {
        parameters.put("token", token.getId());
        parameters.put("cardBin", cardBin);
        if (helper.callback != null) {
            helper.callback.onMapLoaded(parameters);
        }
    }

    @Override
    public void failure(ApiException apiException) {
        if (helper.callback != null) {
            helper.callback.onError(new Exception(apiException.getMessage()));
        }
    }
}
