/*
 * Forwards the result of a coupon request to the product detail screen: a successful HTTP response
 * passes its body with true, while an error status or a transport failure passes null with false.
 * The presenter's view is cast to ProductDetailsFragment, so a view of any other type throws
 * ClassCastException.
 */
package com.galnevik.android.model.entities;

import com.galnevik.android.fragments.categories.ProductDetailsFragment;
import com.galnevik.android.model.customer.CouponResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductsResponseCallback implements Callback<List<CouponResponseModel>> {
    final ProductDetailPresenter presenter;

    public ProductsResponseCallback(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(
        Call<List<CouponResponseModel>> call,
        Response<List<CouponResponseModel>> response
    ) {
        if (response.isSuccessful()) {
            // The body may be null even on success; onCouponBySellerSkus receives it unchanged.
            List<CouponResponseModel> couponList = response.body();
            ((ProductDetailsFragment) ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter)).onCouponBySellerSkus(couponList, true);
        } else {
            response.message();
            ((ProductDetailsFragment) ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter)).onCouponBySellerSkus(null, false);
        }

    }

    /**
     * Transport failures, such as no connection, get the same null-and-false report as an HTTP
     * error status.
     */
    @Override
    public void onFailure(Call<List<CouponResponseModel>> call, Throwable throwable) {
        throwable.getLocalizedMessage();
        ((ProductDetailsFragment) ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter)).onCouponBySellerSkus(null, false);
    }
}
