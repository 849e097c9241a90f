package com.galnevik.android.fragments.checkout;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the answer of a hosted payment page's POST in the redirect screen's web view, with the
 * target URL as its base; a failed or empty answer leaves the web view as it is.
 */
public final class HostedRequestCallback implements Callback<ResponseBody> {
    private final CheckoutHostPaymentRedirectFragment fragment;

    public HostedRequestCallback(CheckoutHostPaymentRedirectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null || fragment.webView == null) {
            return;
        }
        try {
            fragment.webView.loadDataWithBaseURL(fragment.targetUrl, body.string(), "text/html", "UTF-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
    }
}
