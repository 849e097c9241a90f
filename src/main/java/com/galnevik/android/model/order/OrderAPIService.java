/*
 * Retrofit declarations for the cart order, shipping, payment, rewards and file-download calls.
 * Most are POSTs with a JSON body that return the updated OrderModel, so a caller can refresh the
 * whole order from any of them; placing an order returns a PlaceOrderResponseModel instead.
 * Endpoints taking @Url receive a full URL at call time that replaces the base URL, and @Path
 * values such as type, quantity, id, hash and bin are substituted into the relative path.
 */
package com.galnevik.android.model.order;

import rewards.model.CurrentOrderHolder;
import rewards.model.PaymentCard;
import rewards.model.RewardsBalanceResponse;
import rewards.model.RewardsBalanceSnapshot;
import app.model.pickup.GeohashRequestModel;
import app.model.pickup.PickupStoreRequestModel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface OrderAPIService {

    @POST("order/add-item")
    Call<OrderModel> addItem(@Body final OrderProductQuantity model);

    @POST("order/update-quantity")
    Call<OrderModel> updateQuantity(@Body final OrderProductQuantity model);

    @POST("order/remove-item")
    Call<OrderModel> removeItem(@Body final OrderProductQuantity model);

    /**
     * The type is inserted as a path segment and URL-encoded by Retrofit; no body is sent.
     */
    @POST("order/remove-items/{type}")
    Call<OrderModel> removeGroupedItems(@Path("type") final String type);

    @POST("order/customer-shipping-address")
    Call<OrderModel> setShippingAddress(@Body final ShippingAddressRequestModel model);

    /**
     * Takes a free-form map as the body, so its keys become the JSON field names sent.
     */
    @POST("order/shipping-quote-address")
    Call<OrderModel> setShippingQuoteAddress(@Body final Map<String, Object> model);

    @POST("order/update-shipping-method")
    Call<OrderModel> setShippingMethod(@Body final ShippingMethodRequestModel model);

    @POST("order/update-payment-method")
    Call<OrderModel> setPaymentMethod(@Body final PaymentMethodRequestModel model);

    @POST("order")
    Call<OrderModel> getOrder(@Body final OrderRequestModel model);

    @POST("order/apply-coupon")
    Call<OrderModel> applyCoupon(@Body final CouponRequestModel model);

    @POST("order/remove-coupon")
    Call<OrderModel> removeCoupon(@Body final CouponRequestModel model);

    @POST("order/place")
    Call<PlaceOrderResponseModel> placeOrder(@Body final PlaceOrderRequestModel model);

    @POST("order/card-metadata")
    Call<OrderModel> setCardMetadata(@Body final OrderHashModel orderHashModel);

    /**
     * The installment count goes in the path while the body carries the rest of the request.
     */
    @POST("order/installment/{quantity}")
    Call<OrderModel> setInstallmentQuantity(@Path("quantity") final Integer quantity, @Body final SetInstallmentsRequest body);

    @POST("order/set-pickup-store/{id}")
    Call<OrderModel> setPickupStore(@Path("id") final Integer id, @Body final PickupStoreRequestModel body);

    @POST("order/set-geohash/{hash}")
    Call<OrderModel> setGeohash(@Path("hash") final String hash, @Body final GeohashRequestModel body);

    @POST("order/set-bin/{bin}")
    Call<OrderModel> setCreditCardBinNumber(@Path("bin") final Integer bin, @Body final SetBinNumberRequest body);

    /**
     * Sends params as a form-encoded POST to an absolute URL; with encoded set to false Retrofit
     * URL-encodes keys and values, and the reply comes back as an unparsed ResponseBody.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> postHostedRequest(@Url final String url, @FieldMap(encoded = false) final com.google.gson.internal.LinkedTreeMap params);

    @POST("order/pre-approved-plan")
    Call<OrderModel> getPreApprovedPlan(@Body final OrderValidationModel orderValidationModel);

    /**
     * Call of Void: success can only be judged from the status code, since no body is read.
     */
    @POST("order/payment-plan/confirm")
    Call<Void> setPaymentPlanConfirm(@Body final PaymentPlanConfirmRequestModel model);

    /**
     * The caller supplies the full geocoding URL and the key; address, components and key are
     * appended as query parameters.
     */
    @GET
    Call<GeocodeResponse> getAddressGeocode(@Url String url,
                                            @Query("address") String address,
                                            @Query("components") String components,
                                            @Query("key") String token);

    @GET
    Call<ResponseBody> downloadFileFromUrl(@Url String fileUrl);

    @POST
    Call<ResponseBody> downloadFileFromUrlPost(@Url String fileUrl);

    /**
     * Both bank lists are parsed as a flat JSON object of string keys to string values.
     */
    @POST("secured/payment/bank-list")
    Call<HashMap<String, String>> getBankListPSE();

    @POST("secured/payment/refund-bank-list")
    Call<HashMap<String, String>> getRefundBankList();

    @POST("order/fast-lane")
    Call<OrderModel> calculateShippingFastLane(@Body ItemSku skuList);

    @POST("order/fast-lane-place")
    Call<PlaceOrderResponseModel> placeFastLaneOrder(@Body FastLaneOrderItem fastLaneOrderItem);

    @POST("order/rewards/balance")
    Call<RewardsBalanceResponse> getRewardsBalance(@Body PaymentCard paymentCard);

    @POST("order/rewards/use-points")
    Call<OrderModel> setRewardsPoints(@Body RewardsBalanceSnapshot rewardsBalanceSnapshot);

    @POST("order/rewards/remove-points")
    Call<OrderModel> removeRewardsPoints(@Body CurrentOrderHolder currentOrderHolder);
}
