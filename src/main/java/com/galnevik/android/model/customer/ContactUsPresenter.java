/*
 * Starts the contact-support requests through the shared Retrofit client and hands each one to a
 * callback that holds this presenter. Two methods fetch problem reasons into different response
 * types. Two send the form with different request bodies. Every request is enqueued, so results
 * arrive later on the callbacks, which reach the view through getContactUsInterface.
 */
package com.galnevik.android.model.customer;

import android.content.Context;

import com.galnevik.android.model.RetrofitClient;

import interfaces.ContactUsInterface;

import retrofit2.Call;

public final class ContactUsPresenter {
    private static final String TAG = "b0";
    private ContactUsInterface contactUsInterface;
    private Context context;

    public ContactUsPresenter(ContactUsInterface contactUsViewModelInterface, Context input) {
        contactUsInterface = contactUsViewModelInterface;
        context = input;
    }

    /**
     * Static accessor so the callbacks can reach the private interface field. A null presenter
     * throws NullPointerException.
     */
    public static ContactUsInterface getContactUsInterface(ContactUsPresenter presenter) {
        return presenter.contactUsInterface;
    }

    /**
     * Notes in the log that a call came back without a usable result.
     */
    public void logResponseCode() {
        android.util.Log.e(TAG, "onResponse: unsuccessful");
    }

    public static void readContext(ContactUsPresenter presenter) {
        Context context = presenter.context;
    }

    /**
     * Both reason fetches use the same GET path. They differ only in the type the body is parsed
     * into and in the callback that receives it.
     */
    public void getProblemReasons() {
        CustomerAPIService customerAPIService = RetrofitClient.sharedInstance().getCustomerAPIService();
        Call<ReasonListResponse> call = customerAPIService.getProblemReasons();

        call.enqueue(new ReasonListCallback(this));
    }

    public void getProblemReasonsOro() {
        CustomerAPIService customerAPIService = RetrofitClient.sharedInstance().getCustomerAPIService();
        Call<ReasonsResponse> call = customerAPIService.getProblemReasonsOro();

        call.enqueue(new ReasonsCallback(this));
    }

    /**
     * Builds a CancellationRequest from all six arguments in this order. customerId is boxed, so a
     * null value passes into the request unchanged.
     */
    public void sendContactUsInformation(String orderId, Integer customerId, String contectReason, String productName,
                                         String report, String appliedFor) {

        CustomerAPIService customerAPIService = RetrofitClient.sharedInstance().getCustomerAPIService();
        Call<SuccessResponse> call = customerAPIService.sendContactUsInformation(new CancellationRequest(orderId, customerId,
                contectReason, productName, report, appliedFor));

        call.enqueue(new CustomerCallback(this));
    }

    /**
     * Shorter variant with only order, reason and report. It is sent as a ReturnReasonRequest to
     * the same POST path and answered through ContactUsOroCallback.
     */
    public void sendContactUsInformationOro(String orderId, String contactReason, String report) {
        CustomerAPIService customerAPIService = RetrofitClient.sharedInstance().getCustomerAPIService();
        Call<SuccessResponse> call = customerAPIService.sendContactUsInformationOro(new ReturnReasonRequest(orderId, contactReason, report));

        call.enqueue(new ContactUsOroCallback(this));
    }
}
