/*
 * Declares the customer endpoints used through the shared Retrofit client. They cover orders,
 * cancellations and refunds, profile, addresses and invoice data, reviews, coupons, billing
 * agreements, partnerships, stored cards, customer creation, fast-lane settings, bank transfers,
 * support contact and OTP checks. Paths without a leading slash resolve against the client's base
 * URL, while the two starting with /mapi replace the base URL's path. Call methods run when the
 * caller uses execute or enqueue; Observable methods start the request when subscribed.
 */
package com.galnevik.android.model.customer;

import com.galnevik.android.model.auth.CustomerModel;
import com.galnevik.android.model.customer.fastlane.CustomerRef;
import com.galnevik.android.model.customer.fastlane.FastLaneResponse;
import com.galnevik.android.model.customer.fastlane.FastLaneUpdateRequest;
import com.galnevik.android.model.customer.myorders.OrderListItem;
import com.galnevik.android.model.customer.myorders.OrderReviewsPage;
import com.galnevik.android.model.customer.myorders.OrderReviewsRequest;
import com.galnevik.android.model.customer.myorders.OrderTracking;
import com.galnevik.android.model.customer.otp.OtpResponse;
import com.galnevik.android.model.entities.MessageModel;
import com.galnevik.android.model.order.OrderActionRequestModel;
import app.coupon.CouponSkusListRequest;
import app.payment.model.StoredCardResponse;
import partnership.PartnershipRequestModel;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerAPIService {

    /**
     * Parsed into a concrete HashMap rather than a Map, so callers get that type directly.
     */
    @POST("customer/order/cancellation-reasons")
    Call<HashMap<String, String>> getCancellationReasons();

    /**
     * {id} is filled from the first argument and URL-encoded by Retrofit, and the map is sent as
     * the request body.
     */
    @POST("customer/{id}/cancellation")
    Call<MessageModel> customerOrderCancellation(@Path("id") String id, @Body Map<String, Object> customerInfo);

    /**
     * Both path segments come from the arguments, in the order id then coupon.
     */
    @POST("customer/{id}/{coupon}/refund-information")
    Call<RefundInformationModel> getCouponRefundInformation(@Path("id") String id, @Path("coupon") String code);

    /**
     * Void result, so only the status code and error body carry information.
     */
    @POST("customer/{id}/{coupon}/refund")
    Call<Void> customerOrderCouponRefund(@Path("id") String orderNumber, @Path("coupon") String coupon, @Body Map<String, Object> customerInfo);

    /**
     * Path values are orderNumber then packageNumber, and the PackageReceived object is the body.
     */
    @POST("customer/{orderNumber}/package-received/{packageNumber}")
    Call<Void> notifyProductReceived(@Path("orderNumber") String orderNumber,
                                     @Path("packageNumber") String packageNumber,
                                     @Body PackageReceived packageReceived);

    /**
     * The OrderListRequest goes in the body. The response holds the page, page count, total found,
     * the orders and a contest summary.
     */
    @POST("customer/order")
    Call<OrderListResponseModel> getOrders(@Body OrderListRequest request);

    /**
     * Returns the list of tracking entries for the order number placed in the path.
     */
    @POST("customer/order/{order}/tracking")
    Call<List<OrderTracking>> getOrderTracking(@Path("order") String orderNumber);

    @POST("customer/order/{id}")
    Call<OrderListItem> getOrderDetail(@Path("id") String id);

    @POST("customer/profile")
    Call<CustomerProfile> customerProfile();

    @POST("customer/complete-profile")
    Call<Void> completeProfile(@Body Map<String, Object> data);

    @POST("customer/order/item-return")
    Call<Void> setReturnItem(@Body OrderActionRequestModel request);

    @POST("customer/order/request-invoice")
    Call<Void> setRequestInvoice(@Body InvoiceAddressRequest request);

    /////////////////////////////// BEGIN ADDRESS //////////////////////////////////////////////
    @POST("customer/addresses")
    Call<Map<String, CustomerAddressModel>> getAllAddresses();

    /**
     * Read by InvoiceDataCallback, which stores the map on MyInvoiceDataPresenter.
     */
    @POST("customer/invoice/addresses")
    Call<Map<String, CustomerInvoiceData>> getAllInvoiceData();

    /**
     * Same path and result type as getAllAddresses, returned as an Observable instead of a Call.
     */
    @POST("customer/addresses")
    Observable<Map<String, CustomerAddressModel>> getObsAllAddresses();

    /**
     * Observable form of getAllInvoiceData on the same path.
     */
    @POST("customer/invoice/addresses")
    Observable<Map<String, CustomerInvoiceData>> getObsAllInvoiceData();

    /**
     * Unlike the edit call, create returns the stored address model.
     */
    @POST("customer/addresses/create")
    Call<CustomerAddressModel> createNewAddress(@Body Map<String, Object> map);

    /**
     * Edit returns no body, unlike create.
     */
    @POST("customer/addresses/edit/{id}")
    Call<Void> updateAddress(@Path("id") String addressId, @Body Map<String, Object> map);

    /**
     * Path order is orderNumber then addressId. Both are placed in the URL, and nothing is sent as
     * a body.
     */
    @POST("customer/addresses/set-order-address/{orderNumber}/{addressId}")
    Call<Void> setOrderAddress(@Path("orderNumber") String orderId, @Path("addressId") String addressId);

    /**
     * The billing and shipping defaults are set by separate calls, each with the address id in the
     * path.
     */
    @POST("customer/addresses/set-billing-default/{id}")
    Call<Void> setDefaultBillingAddress(@Path("id") String addressId);

    @POST("customer/addresses/set-shipping-default/{id}")
    Call<Void> setDefaultShippingAddress(@Path("id") String addressId);

    @POST("customer/addresses/delete/{id}")
    Call<Void> deleteAddress(@Path("id") String addressId);

    /**
     * Invoice data ids are Integer while address ids are String. A null Integer makes Retrofit
     * throw when it builds the request.
     */
    @POST("customer/invoice/address/delete/{id}")
    Call<Void> removeInvoiceData(@Path("id") Integer invoiceDataId);

    @POST("customer/order/{orderNumber}/invoicing")
    Call<InvoiceDownloadResponse> getInvoicingInfo(@Path("orderNumber") String orderNumber);

    /**
     * Typed as Object, so the caller receives whatever generic value the converter produces.
     */
    @POST("customer/order/{orderNumber}/invoice/{invoiceType}")
    Call<Object> downloadInvoiceInfo(@Path("orderNumber") String orderNumber, @Path("invoiceType") String invoiceType);

    /**
     * The leading slash resolves to /mapi at the host root, ignoring any path in the base URL.
     */
    @POST("/mapi/customer/invoice/address/invoiceReasons")
    Call<List<InvoiceReason>> getDigitalInvoiceUsages(@Body Map<String, Integer> requestBody);

    /**
     * A GET under the same absolute /mapi prefix that shares InvoiceReason as its element type
     * with the usages call.
     */
    @GET("/mapi/customer/invoice/address/taxRegimens")
    Call<List<InvoiceReason>> getInvoiceTaxRegimes();

    /////////////////////////////// END ADDRESS //////////////////////////////////////////////
    /////////////////////////////// BEGIN REVIEWS /////////////////////////////////////////////

    @POST("customer/reviews")
    Call<OrderReviewsPage> getReviews(@Body OrderReviewsRequest request);

    /////////////////////////////// END REVIEWS ///////////////////////////////////////////////

    @POST("customer/coupon")
    Call<List<CouponResponseModel>> getCoupons();

    /**
     * Overload on the same path that sends a CouponSkusListRequest body; the no-argument form
     * sends no body.
     */
    @POST("customer/coupon")
    Call<List<CouponResponseModel>> getCoupons(@Body CouponSkusListRequest couponSkusListRequest);

    /////////////////////////////// BEGIN PAYPAL //////////////////////////////////////////////
    @POST("customer/billing-agreement/create")
    Call<BillingAgreementLinks> createPayPalBillingAgreement(@Body CreateBillingAgreementRequestModel requestModel);

    /**
     * The confirm response keeps the payer as raw JSON, which
     * BillingAgreementConfirmResponseModel.getPayer parses on demand.
     */
    @POST("customer/billing-agreement/confirm")
    Call<BillingAgreementConfirmResponseModel> confirmPayPalBillingAgreement(@Body BillingAgreementConfirmRequestModel requestModel);

    /**
     * Returns the list of existing agreements and takes no arguments.
     */
    @POST("customer/billing-agreement")
    Call<List<BillingAgreementResponseModel>> getBillingAgreement();
    /////////////////////////////// END PAYPAL ////////////////////////////////////////////////

    /////////////////////////////// BEGIN PARTNERSHIP /////////////////////////////////////////

    @POST("customer/partnership")
    Call<List<Object>> getPartnership();

    /**
     * Signup sends a PartnershipRequestModel and returns no body.
     */
    @POST("customer/partnership/signup")
    Call<Void> signupForPartnership(@Body PartnershipRequestModel requestModel);

    /**
     * Removal puts the partnership code in the path and sends no body.
     */
    @POST("customer/partnership/{code}/remove")
    Call<Void> removePartnership(@Path("code") String partnershipCode);

    /////////////////////////////// END PARTNERSHIP ///////////////////////////////////////////

    /////////////////////////////// BEGIN STORED CARDS ////////////////////////////////////////

    @POST("customer/credit-cards")
    Call<List<StoredCardResponse>> getStoredCreditCards();

    /**
     * Observable form of getStoredCreditCards on the same path.
     */
    @POST("customer/credit-cards")
    Observable<List<StoredCardResponse>> getObsStoredCreditCards();
    /////////////////////////////// END STORED CARDS //////////////////////////////////////////

    @POST("customer")
    Call<CustomerModel> createCustomer(@Body CustomerCreateRequestModel customerCreateRequestModel);

    /////////////////////////////// BEGIN FAST LANE ///////////////////////////////////////////
    @POST("customer/fast-lane/available-options")
    Observable<com.galnevik.android.model.customer.fastlane.FastLaneOptions> getObsFastLaneAvailableOptions(@Body CustomerRef customerRef);

    /**
     * Both fast-lane reads take a CustomerRef body. Configuration returns a Call, while available
     * options returns an Observable.
     */
    @POST("customer/fast-lane/configuration")
    Call<FastLaneResponse> getFastLaneConfiguration(@Body CustomerRef customerRef);

    /**
     * The update returns no body, so success shows only in the status code.
     */
    @POST("customer/fast-lane/configuration/update")
    Call<Void> updateFastLaneConfiguration(@Body FastLaneUpdateRequest fastLaneUpdateRequest);

    /////////////////////////////// END FAST LANE /////////////////////////////////////////////

    @POST("customer/bank-transfer-orders-pending-list")
    Call<List<PendingBankTransferOrderModel>> getBankTransferPendingOrders();

    /**
     * The confirmation returns no body, so success shows only in the status code.
     */
    @POST("customer/bank-transfer-confirmation")
    Call<Void> bankTransferConfirmation(@Body BankTransferConfirmationModel model);

    /////////////////////////////// BEGIN ORO REASON //////////////////////////////////////////
    @GET("customer/support/contact")
    Call<ReasonListResponse> getProblemReasons();


    /**
     * Same GET path as getProblemReasons, but the reply is parsed into ReasonsResponse instead of
     * ReasonListResponse.
     */
    @GET("customer/support/contact")
    Call<ReasonsResponse> getProblemReasonsOro();

    /**
     * Both form senders share this POST path with the two reason GETs. This one sends a
     * CancellationRequest and is handled by CustomerCallback in ContactUsPresenter.
     */
    @POST("customer/support/contact")
    Call<SuccessResponse> sendContactUsInformation (@Body CancellationRequest cancellationRequest);

    /**
     * Sends a ReturnReasonRequest, and ContactUsOroCallback handles the reply.
     */
    @POST("customer/support/contact")
    Call<SuccessResponse> sendContactUsInformationOro(@Body ReturnReasonRequest request);
    /////////////////////////////// END ORO REASON ////////////////////////////////////////////

    @POST("customer/otp/is-required")
    Call<OtpResponse> validateIfOtpIsRequired();
}
