/*
 * Holds the state for profile completion: the view interface, a context, the fetched profile and
 * the completion form. Its two request methods enqueue calls through the shared Retrofit client.
 * The callbacks receive this helper and reach its fields through the static accessors.
 * getFormModel returns null until a successful form reply has been handled.
 */
package com.galnevik.android.model.customer;

import android.content.Context;

import com.google.gson.JsonElement;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.store.form.FormModel;

import interfaces.CompletionHelperViewModelInterface;

import retrofit2.Call;

public final class ProfileCompletionHelper {
    private static final String TAG = "b2";
    private CustomerProfile customerProfileResponseModel;
    private FormModel formModel;
    private CompletionHelperViewModelInterface completionHelperViewModelInterface;
    private Context context;

    public ProfileCompletionHelper(CompletionHelperViewModelInterface completionHelperViewModelInterface, Context input) {

        this.completionHelperViewModelInterface = completionHelperViewModelInterface;
        context = input;
    }

    /**
     * Static so callbacks can reach the private field. A null helper throws NullPointerException.
     */
    public static CompletionHelperViewModelInterface getCompletionHelperViewModelInterface(ProfileCompletionHelper helper) {
        return helper.completionHelperViewModelInterface;
    }

    /**
     * Notes in the log that a call came back without a usable result.
     */
    public void logResponseCode() {
        android.util.Log.e(TAG, "onResponse: unsuccessful");
    }

    public static void readContext(ProfileCompletionHelper helper) {
        Context context = helper.context;
    }

    /**
     * The static setters replace the value without any check, so a later reply overwrites an
     * earlier one.
     */
    public static void setCustomerProfileResponseModel(ProfileCompletionHelper helper, CustomerProfile customerProfile) {
        helper.customerProfileResponseModel = customerProfile;
    }

    public static void setFormModel(ProfileCompletionHelper helper, FormModel formModel) {
        helper.formModel = formModel;
    }

    public CustomerProfile getCustomerProfileResponseModel() {
        return customerProfileResponseModel;
    }

    public FormModel getFormModel() {
        return formModel;
    }

    /**
     * Sends the profile request and passes this helper to CustomerRefundCallback for the reply.
     */
    public void getCustomerProfile() {
        CustomerAPIService customerAPIService = RetrofitClient.sharedInstance().getCustomerAPIService();
        Call<CustomerProfile> response = customerAPIService.customerProfile();

        response.enqueue(new CustomerRefundCallback(this));
    }

    /**
     * Requests the form stored under the fixed identifier profile_completion_fields as raw JSON,
     * which ProfileCompletionFormCallback turns into a FormModel.
     */
    public void getProfileCompletionForm() {
        Call<JsonElement> response = RetrofitClient.sharedInstance().getStoreAPIService()
                .getFormJsonElement("profile_completion_fields");

        response.enqueue(new ProfileCompletionFormCallback(this));
    }
}
