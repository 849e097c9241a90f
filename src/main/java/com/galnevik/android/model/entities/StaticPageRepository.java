/*
 * Loads a static CMS page and keeps the result in memory. StaticPageCallback fills the cache, and
 * both classes report through one StatusListener, once per getStaticContent call.
 */
package com.galnevik.android.model.entities;

import android.content.Context;

import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.cms.StaticPaymentMethod;

import callbacks.StatusListener;

public final class StaticPageRepository {

    private Context context;

    private StaticPaymentMethod staticPaymentMethodModel;

    private StatusListener staticPageViewModelInterface;

    public StaticPageRepository(final Context context, final StatusListener staticPageViewModelInterface) {
        this.staticPageViewModelInterface = staticPageViewModelInterface;
        this.context = context;
    }

    public void getStaticContent(final String pageType) {
        // Once any page is cached, later calls report success with an empty message and send no
        // request, whatever pageType is passed.
        if (staticPaymentMethodModel != null) {
            staticPageViewModelInterface.onStatusChanged("", true);
        } else {
            // The pageType is lower-cased for the request, and null becomes "". The call is
            // asynchronous, and its result arrives through StaticPageCallback.
            RetrofitClient.sharedInstance()
                .getCmsAPIService()
                .getStaticCMS(pageType != null ? pageType.toLowerCase() : "")
                .enqueue(new StaticPageCallback(this));
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * This method and the setter below are package-private, so only same-package code such as
     * StaticPageCallback can reach the listener or replace the cache.
     */
    StatusListener getStaticPageViewModelInterface() {
        return staticPageViewModelInterface;
    }

    void setPaymentMethodModel(final StaticPaymentMethod model) {
        this.staticPaymentMethodModel = model;
    }

    public StaticPaymentMethod getStaticPaymentMethodModel() {
        return staticPaymentMethodModel;
    }
}
