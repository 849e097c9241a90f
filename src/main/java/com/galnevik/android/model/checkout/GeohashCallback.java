/*
 * Handles the reply to a geohash update sent by StorePickupManager.setGeocode. Both outcomes first
 * clear the manager's pending-call reference. A 2xx reply then stores the returned order in the
 * manager, copies it into StoreSessionCache and reports true to the pickup view. A non-2xx reply
 * or a transport failure reports false with no message.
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

public final class GeohashCallback implements Callback < OrderModel > {
    final StorePickupManager storePickupManager;

    public GeohashCallback(StorePickupManager storePickupManager) {
        this.storePickupManager = storePickupManager;
    }

    @Override
    public void onResponse(Call < OrderModel > call, Response < OrderModel > response) {
        // The reference is cleared before anything else, so getGeoHashCall returns null once a
        // reply has arrived, whatever its outcome.
        StorePickupManager.clearGeoHashCall(storePickupManager);
        if (response.isSuccessful()) {
            StorePickupManager.setGeoHashResponse(storePickupManager, response.body());
            // The order is read back from the manager rather than from the response, so the cache
            // holds exactly what was just stored, including a null body.
            StoreSessionCache
                .getInstance()
                .getOrderModel()
                .setOrderModel(StorePickupManager.fetchGeoHashResponse(storePickupManager));
            StorePickupManager
                .getStorePickupViewModel(storePickupManager)
                .onGeoHashResult(true);
        } else {
            StorePickupView storePickupView = StorePickupManager.getStorePickupViewModel(storePickupManager);
            ResponseBody errorBody = response.errorBody();
            response.code();
            StorePickupManager.accessContext(storePickupManager);
            ErrorBodyParser.parseError(errorBody);

            storePickupView.onGeoHashResult(false);
        }
    }

    @Override
    public void onFailure(Call < OrderModel > call, Throwable t) {
        StorePickupManager.clearGeoHashCall(storePickupManager);
        StorePickupView storePickupView = StorePickupManager.getStorePickupViewModel(storePickupManager);
        String errorText = t.getLocalizedMessage();
        "Error crítico al intentar recuperar las tiendas: "
            .concat(errorText == null ? "" : errorText);
        storePickupView.onGeoHashResult(false);
    }
}
