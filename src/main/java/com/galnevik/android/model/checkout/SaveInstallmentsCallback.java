/*
 * Handles the reply after installments are saved for the checkout order. A 2xx reply stores the
 * order through the CheckoutOrderManager. When StoreSessionCache holds a form model, it also
 * builds a CreditCardPaymentHelper from it, and if the helper's updateCardExtraAndNotify returns
 * true the payment is processed and the method returns without telling the view. In every other
 * success case the main checkout fragment gets onInstallmentsSaved with an empty message and true.
 * Errors reach the fragment as false with the parsed or localized message.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.CreditCardPaymentHelper;
import app.di.ErrorBodyParser;
import app.di.StoreSessionCache;

import app.contracts.CheckoutMainView;

public final class SaveInstallmentsCallback implements Callback < OrderModel > {
    final CheckoutOrderManager orderManager;

    public SaveInstallmentsCallback(CheckoutOrderManager orderManager) {
        this.orderManager = orderManager;
    }

    @Override
    public void onResponse(Call < OrderModel > call, Response < OrderModel > response) {
        if (response.isSuccessful()) {
            CheckoutOrderManager.callStoreOrderModelData(orderManager, response.body());
            if (StoreSessionCache.getInstance().storeFormModel != null) {
                // The new helper replaces the manager's payment helper. It is built from the form
                // model, the selected payment method value and the two tokenizer handlers the
                // manager holds.
                CheckoutOrderManager.setPaymentDataUtils(orderManager, new CreditCardPaymentHelper(
                    StoreSessionCache.getInstance().storeFormModel,
                    CheckoutOrderManager.getPaymentMethodValue(orderManager),
                    CheckoutOrderManager.getMercadoPagoTokenInterface(orderManager),
                    CheckoutOrderManager.getGalnevikPayTokenizerHandler(orderManager)));
                // Publishes the helper's cardData into the session cache's regionMap before the
                // card update runs.
                StoreSessionCache.getInstance().regionMap = CheckoutOrderManager.getPaymentDataUtils(orderManager).cardData;
                boolean rebookProcessed = CheckoutOrderManager
                    .getPaymentDataUtils(orderManager)
                    .updateCardExtraAndNotify(CheckoutOrderManager.getOrderModelValue(orderManager));
                // When this is true, processPayment takes over and the early return skips
                // onInstallmentsSaved, so the fragment gets no result from this callback on that
                // path.
                if (rebookProcessed) {
                    CheckoutOrderManager
                        .getPaymentDataUtils(orderManager)
                        .processPayment(CheckoutOrderManager.getOrderModelValue(orderManager));
                    return;
                }
            }

            ((CheckoutMainFragment) CheckoutOrderManager.getCheckoutMainViewModelInterface(orderManager))
                .onInstallmentsSaved("", true);
        } else {
            CheckoutMainView checkoutMainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(orderManager);
            ResponseBody errorBody = response.errorBody();
            response.code();
            CheckoutOrderManager.accessContext(orderManager);
            ((CheckoutMainFragment) checkoutMainView)
                .onInstallmentsSaved(
                    ErrorBodyParser.parseError(errorBody),
                    false);
        }
    }

    @Override
    public void onFailure(Call < OrderModel > call, Throwable t) {
        CheckoutMainView checkoutMainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(orderManager);
        String errorText = t.getLocalizedMessage();
        ((CheckoutMainFragment) checkoutMainView)
            .onInstallmentsSaved(errorText != null ? errorText : "", false);

    }
}
