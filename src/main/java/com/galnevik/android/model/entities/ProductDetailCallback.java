/*
 * Handles a product detail response by storing the body, or null on an HTTP error, in the
 * presenter, refreshing its first simple and then choosing the next step. An imported flag,
 * computed only on success and combined with country code "co", triggers the static CMS request.
 * Otherwise a successful response with a first simple moves on to shipping, and the remaining
 * cases call onProductLoaded on the presenter's view, which must be a ProductDetailsFragment.
 */
package com.galnevik.android.model.entities;

import com.galnevik.android.fragments.categories.ProductDetailsFragment;

import app.di.AppUtils2;
import app.di.ErrorBodyParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductDetailCallback implements Callback<ProductDetailModel> {
    final ProductDetailPresenter presenter;

    public ProductDetailCallback(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ProductDetailModel> call, Response<ProductDetailModel> response) {
        boolean isSuccessful = response.isSuccessful();

        ProductDetailModel detailModel = isSuccessful ? response.body() : null;
        ProductDetailPresenter.setProductDetailModel(this.presenter, detailModel);

        ResponseBody responseBody = response.errorBody();
        response.code();
        ProductDetailPresenter.readContext(this.presenter);
        String errorInResponse = ErrorBodyParser.parse(responseBody);
        // Must run before getFirstSimpleOf is read below, since every branch that follows depends
        // on its result.
        ProductDetailPresenter.refreshFirstSimple(this.presenter);

        // Computed only on success: the first simple's imported Boolean wins; if it is null, its
        // is_international attribute counts only when it is exactly "1", and a missing value gives
        // false; with no first simple, the model's isImported decides.
        boolean hasStaticCMS = false;
        if (isSuccessful) {
            if (ProductDetailPresenter.getFirstSimpleOf(this.presenter) != null) {
                if (ProductDetailPresenter.getFirstSimpleOf(this.presenter).getImported() != null) {
                    hasStaticCMS = ProductDetailPresenter.getFirstSimpleOf(this.presenter).getImported();
                } else {
                    String attributeValue = ProductDetailPresenter.getFirstSimpleOf(this.presenter).getAttributes().get("is_international");

                    hasStaticCMS = (attributeValue == null ? "" : attributeValue).equals("1");
                }
            } else {
                hasStaticCMS = ProductDetailPresenter.getProductDetailModel(this.presenter).isImported();
            }
        }
        if (hasStaticCMS && AppUtils2.getCountryCode2().equals("co")) {
            ProductDetailPresenter.requestStaticCms(this.presenter);
        } else {
            // Reached when the static CMS path is not taken, for example a successful imported
            // product under any code but "co". A first simple leads either to fast lane shipping
            // with its SKU or to fee calculation.
            if (isSuccessful) {
                if (ProductDetailPresenter.getFirstSimpleOf(this.presenter) != null) {
                    if (this.presenter.isFastLaneAvailable()) {
                        ProductDetailPresenter.requestShippingFastLane(
                            this.presenter,
                            ProductDetailPresenter.getFirstSimpleOf(this.presenter).getSku()
                        );
                    } else {
                        this.presenter.calculateShippingFees();
                    }
                } else {
                    ((ProductDetailsFragment) ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter))
                        .onProductLoaded(false, errorInResponse, ProductDetailPresenter.getProductDetailModel(this.presenter));
                }
            } else {
                ((ProductDetailsFragment) ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter))
                    .onProductLoaded(true, errorInResponse, ProductDetailPresenter.getProductDetailModel(this.presenter));
            }
        }
    }

    /**
     * Transport failures report false with an empty message and a null model, and leave the
     * presenter's stored model unchanged.
     */
    @Override
    public void onFailure(Call<ProductDetailModel> call, Throwable t) {
        ((ProductDetailsFragment) ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter))
            .onProductLoaded(false, "", null);
    }
}
