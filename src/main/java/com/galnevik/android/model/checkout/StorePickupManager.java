/*
 * Starts the two store-pickup requests on the shared order API, a geohash update and a store
 * assignment, and keeps their results for the pickup view. Both requests build their bodies from
 * the order currently in StoreSessionCache. They enqueue GeohashCallback or PickupStoreCallback
 * with this manager, and those callbacks store the returned orders through the static setters and
 * call the view. The pending geohash call is kept in a field from enqueue until its callback
 * clears it.
 */
package com.galnevik.android.model.checkout;

import android.content.Context;

import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.order.OrderModel;

import app.model.pickup.GeohashRequestModel;
import app.model.pickup.PickupStoreRequestModel;

import retrofit2.Call;

import app.di.StoreSessionCache;

import views.StorePickupView;

public final class StorePickupManager {
    public static final  String TAG = "q1";
    /**
     * This is non-null only while a geohash request is in flight; GeohashCallback sets it to null
     * on success, error and failure alike.
     */
    private Call <OrderModel> geoHashCall;
    private OrderModel geoHashResponseModel;
    private StorePickupView storePickupViewModelInterface;
    private OrderModel pickupStoreResponseModel;
    private Context context;

    public StorePickupManager(Context context, StorePickupView listener) {
        this.context = context;
        this.storePickupViewModelInterface = listener;
    }

    public Call<OrderModel> getGeoHashCall() {
        return geoHashCall;
    }

    public OrderModel getGeoHashResponseModel() {
        return geoHashResponseModel;
    }

    public OrderModel getPickupStoreResponseModel() {
        return pickupStoreResponseModel;
    }

    /**
     * A null or empty geocode sends nothing. It leaves any earlier call reference and result
     * untouched, and the view gets no callback.
     */
    public void setGeocode(String geocode) {
        if (geocode != null && !geocode.isEmpty()) {
            // The call is assigned before enqueue so getGeoHashCall can see it while it is
            // pending; a second call replaces the reference to the first.
            geoHashCall =
                RetrofitClient
                    .sharedInstance()
                    .getOrderAPIService()
                    .setGeohash(
                        geocode,
                        new GeohashRequestModel(StoreSessionCache.getInstance().getOrderModel()));
            geoHashCall.enqueue(new GeohashCallback(this));
        }
    }

    /**
     * storeId must parse as an int. For example, "42" is sent as 42, while null or "12a" makes
     * Integer.valueOf throw NumberFormatException before anything is enqueued.
     */
    public void setPickupStore(String storeId) {
        PickupStoreRequestModel requestModel= new PickupStoreRequestModel(StoreSessionCache.getInstance().getOrderModel());
        RetrofitClient
            .sharedInstance()
            .getOrderAPIService()
            .setPickupStore(Integer.valueOf(storeId), requestModel)
            .enqueue(new PickupStoreCallback(this));
    }

    // Reads the context field without using it.
    public static void accessContext(StorePickupManager manager) {
        Context context = manager.context;
    }

    public static OrderModel fetchGeoHashResponse(StorePickupManager manager) {
        return manager.geoHashResponseModel;
    }

    public static OrderModel fetchPickupStoreResponse(StorePickupManager manager) {
        return manager.pickupStoreResponseModel;
    }

    public static StorePickupView getStorePickupViewModel(StorePickupManager manager) {
        return manager.storePickupViewModelInterface;
    }

    public static void clearGeoHashCall(StorePickupManager manager) {
        manager.geoHashCall = null;
    }

    public static void setGeoHashResponse(StorePickupManager manager, OrderModel geoHashResponseModel) {
        manager.geoHashResponseModel = geoHashResponseModel;
    }

    public static void setPickupStoreResponse(StorePickupManager manager, OrderModel pickupStoreResponseModel) {
        manager.pickupStoreResponseModel = pickupStoreResponseModel;
    }
}
