package app.contracts;

import retrofit2.Response;

/**
 * The checkout screen as the checkout order manager's callbacks reach it; its other answers go to
 * CheckoutMainFragment itself.
 */
public interface CheckoutMainView {

    void onPlaceOrderResponse(boolean success, Response response, String message, boolean needToRedirect);

    void handleOrderUpdateResult(String message, boolean success);

    void handleOrderUpdateError(String message, boolean success);
}
