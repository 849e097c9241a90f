/*
 * Handles the reply to a pickup-store assignment sent by StorePickupManager.setPickupStore, and
 * reports a warning text plus a flag to the pickup view. A 2xx reply always reports true. With a
 * body, the order is copied into StoreSessionCache and the warning is empty. With a null body, the
 * cache is left alone and a fixed warning is sent instead. Non-2xx replies and transport failures
 * report false with a fixed prefix followed by the parsed or localized error message.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;
import app.di.StoreSessionCache;

import views.StorePickupView;

public final class PickupStoreCallback implements Callback < OrderModel > {
    final StorePickupManager storePickupManager;

    public PickupStoreCallback(StorePickupManager storePickupManager) {
        this.storePickupManager = storePickupManager;
    }

    @Override
    public void onResponse(Call < OrderModel > call, Response < OrderModel > response) {
        if (response.isSuccessful()) {
            // The body is stored first, and the null check below reads it back from the manager.
            StorePickupManager.setPickupStoreResponse(storePickupManager, response.body());
            String warning = "";
            if (StorePickupManager.fetchPickupStoreResponse(storePickupManager) != null) {
                StoreSessionCache
                    .getInstance()
                    .getOrderModel()
                    .setOrderModel(StorePickupManager.fetchPickupStoreResponse(storePickupManager));
            } else {
                warning += "No pudimos asignar la tienda en este momento, por favor intentalo más tarde";
            }

            StorePickupManager
                .getStorePickupViewModel(storePickupManager)
                .onPickupStoreResult(warning, true);
        } else {
            StorePickupView storePickupView = StorePickupManager.getStorePickupViewModel(storePickupManager);
            ResponseBody errorBody = response.errorBody();
            response.code();
            StorePickupManager.accessContext(storePickupManager);
            String msgError = ErrorBodyParser.parseError(errorBody);
            // A null parsed message is replaced by an empty string, so the view then gets the
            // prefix alone.
            String warning = "Error crítico al intentar asignar la tienda: " + (msgError != null ? msgError : "");

            storePickupView.onPickupStoreResult(warning, false);
        }
    }

    @Override
    public void onFailure(Call < OrderModel > call, Throwable t) {
        StorePickupView storePickupView = StorePickupManager.getStorePickupViewModel(storePickupManager);
        String errorText = t.getLocalizedMessage();
        String warning = "Error crítico al intentar asignar la tienda: " + (errorText != null ? errorText : "");

        storePickupView.onPickupStoreResult(warning, false);
    }
}
