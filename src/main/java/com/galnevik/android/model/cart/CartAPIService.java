/*
 * Retrofit endpoint declarations for the cart. Product add, remove and quantity changes post an
 * OrderProductQuantity body, and voucher changes post a CouponRequestModel; their replies are left
 * as untyped Object. Only getCart deserializes its reply, into CartItems. Each method returns a
 * Call that sends nothing until it is executed or enqueued.
 */
package com.galnevik.android.model.cart;

import com.galnevik.android.model.entities.CartItems;

import com.galnevik.android.model.order.CouponRequestModel;
import com.galnevik.android.model.order.OrderProductQuantity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CartAPIService {
    @POST("cart/add-product")
    Call<Object> addToCart(@Body OrderProductQuantity cartItemRequest);

    @POST("cart/set-voucher")
    Call<Object> addVoucherToCart(@Body CouponRequestModel voucherRequest);

    @GET("cart/items")
    Call<CartItems> getCart();

    @POST("cart/remove-product")
    Call<Object> removeFromCart(@Body OrderProductQuantity cartItemRequest);

    @POST("cart/remove-voucher")
    Call<Object> removeVoucherFromCart(@Body CouponRequestModel voucherRequest);

    @POST("cart/update-quantity")
    Call<Object> updateQuantity(@Body OrderProductQuantity cartItemRequest);
}
