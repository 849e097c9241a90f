/*
 * Fetches static payment method content for the product details screen. A successful response is
 * stored on the presenter and copied into the StoreSessionCache singleton, so both hold the same
 * object. In every case the view then gets onProductLoaded(true, "", model), so the product screen
 * proceeds whether or not this content arrived.
 */
package com.galnevik.android.model.entities;

import com.galnevik.android.fragments.categories.ProductDetailsFragment;
import com.galnevik.android.model.cms.StaticPaymentMethod;

import app.di.StoreSessionCache;

import callbacks.ProductDetailViewInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CmsCallback implements Callback<StaticPaymentMethod> {

    final ProductDetailPresenter presenter;

    @Override
    public void onResponse(Call<StaticPaymentMethod> call, Response<StaticPaymentMethod> response) {
        if (response.isSuccessful()) {
            // A successful response can still have a null body, which is then stored and cached as
            // null.
            ProductDetailPresenter.setCmsModel(this.presenter, response.body());
            // Reads the value back from the presenter instead of using the body directly, so the
            // cache holds exactly what the presenter stored.
            StoreSessionCache.getInstance().cmsModel = ProductDetailPresenter.getCmsModelOf(this.presenter);
        }
        ProductDetailViewInterface viewInterface = ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter);
        ProductDetailModel productDetailModel = ProductDetailPresenter.getProductDetailModel(this.presenter);
        ((ProductDetailsFragment) viewInterface).onProductLoaded(true, "", productDetailModel);
    }

    public CmsCallback(ProductDetailPresenter productDetailPresenter) {
        this.presenter = productDetailPresenter;
    }

    @Override
    public void onFailure(Call<StaticPaymentMethod> call, Throwable e) {
        ProductDetailViewInterface viewInterface = ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter);
        ProductDetailModel productDetailModel = ProductDetailPresenter.getProductDetailModel(this.presenter);
        ((ProductDetailsFragment) viewInterface).onProductLoaded(true, "", productDetailModel);
    }
}
