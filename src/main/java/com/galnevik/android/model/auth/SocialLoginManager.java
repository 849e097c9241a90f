/*
 * Runs one social login at a time and holds the state SocialLoginCallback needs when the reply
 * arrives: the view, the Context, the optional social image URL and the returned CustomerModel.
 * executeSocialLogin sets the processing flag and enqueues the request. The callback reads and
 * updates these fields through the static accessors and clears the flag on every outcome.
 */
package com.galnevik.android.model.auth;

import android.content.Context;

import com.galnevik.android.model.RetrofitClient;

import ui.SocialLoginView;

public final class SocialLoginManager {
    public static final String TAG;
    private Context context;
    private boolean isProcessing;
    private CustomerModel loginResponseModel;
    private String socialImageURL;
    private SocialLoginView socialLoginViewModelInterface;

    static {
        TAG = "x";
    }

    public SocialLoginManager(SocialLoginView socialLoginViewModelInterface, Context context) {
        this.socialImageURL = "";
        this.isProcessing = false;
        this.socialLoginViewModelInterface = socialLoginViewModelInterface;
        this.context = context;
    }

    public void executeSocialLogin(SocialLoginRequest socialLoginRequest) {
        // A call made while a request is still in flight is dropped without notice, and no
        // callback is created for it.
        if (!this.isProcessing) {
            String email = socialLoginRequest.getEmail();
            String safeEmail = "";
            // A null email from the request is passed on as "", so the callback always receives a
            // non-null email for analytics.
            if (email != null) {
                safeEmail = email;
            }
            this.isProcessing = true;
            RetrofitClient.sharedInstance().getAuthAPIService().socialLogin(socialLoginRequest).enqueue(new SocialLoginCallback(this, socialLoginRequest, safeEmail));
        }
    }

    public static Context getContext(SocialLoginManager manager) {
        return manager.context;
    }

    public static CustomerModel getLoginResponseModel(SocialLoginManager manager) {
        return manager.loginResponseModel;
    }

    public static String getSocialImageURL(SocialLoginManager manager) {
        return manager.socialImageURL;
    }

    public static SocialLoginView getSocialLoginViewModelInterface(SocialLoginManager manager) {
        return manager.socialLoginViewModelInterface;
    }

    public static void clearProcessing(SocialLoginManager manager) {
        manager.isProcessing = false;
    }

    public static void setLoginResponseModel(SocialLoginManager manager, CustomerModel customerModel) {
        manager.loginResponseModel = customerModel;
    }

    /**
     * Must be set before the reply arrives for the callback to put it in the navigation Bundle;
     * until then "" is sent.
     */
    public void setSocialImageURL(String socialImageURL) {
        this.socialImageURL = socialImageURL;
    }
}
