/*
 * Receives a shipping fee estimate for the product on the details screen, stores it on the
 * presenter and then tells the view the product has loaded. Success and failure both end with
 * onProductLoaded(true, "", model); they differ only in whether the stored estimate is the
 * response body or null.
 */
package com.galnevik.android.model.entities;

import androidx.annotation.NonNull;

import com.galnevik.android.fragments.categories.ProductDetailsFragment;
import com.galnevik.android.model.catalog.ShippingFeeEstimateResponse;

import callbacks.ProductDetailViewInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CatalogCallback implements Callback<ShippingFeeEstimateResponse> {

    final ProductDetailPresenter presenter;

    @Override
    public void onFailure(@NonNull Call<ShippingFeeEstimateResponse> call, @NonNull Throwable e) {
        String localizedMessage = e.getLocalizedMessage();
        // Setting null replaces any earlier estimate, so the view sees no fee rather than one from
        // a previous request.
        ProductDetailPresenter.setShippingFeeModel(this.presenter, null);
        ProductDetailViewInterface viewInterface = ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter);
        ProductDetailModel productDetailModel = ProductDetailPresenter.getProductDetailModel(this.presenter);
        ((ProductDetailsFragment) viewInterface).onProductLoaded(true, "", productDetailModel);
    }

    @Override
    public void onResponse(@NonNull Call<ShippingFeeEstimateResponse> call, @NonNull Response<ShippingFeeEstimateResponse> response) {
        // On an error response body() is null, so the estimate is cleared just as in onFailure.
        ProductDetailPresenter.setShippingFeeModel(this.presenter, response.body());
        ProductDetailViewInterface viewInterface = ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter);
        ProductDetailModel productDetailModel = ProductDetailPresenter.getProductDetailModel(this.presenter);
        ((ProductDetailsFragment) viewInterface).onProductLoaded(true, "", productDetailModel);
    }

    public CatalogCallback(ProductDetailPresenter productDetailPresenter) {
        this.presenter = productDetailPresenter;
    }
}
