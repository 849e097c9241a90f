/*
 * Fills the similar or sponsored products carousel on the product details screen from a list of
 * product summaries. A successful non-null list is wrapped in a ProductSummaryCarouselAdapter with
 * the presenter's home item interface, stored on the presenter and reported with
 * onSimilarProducts(true). A failure, an error response or a null body gives
 * onSimilarProducts(false) and leaves the stored adapter as it was.
 */
package com.galnevik.android.model.entities;

import com.galnevik.android.fragments.categories.ProductDetailsFragment;

import app.adapters2.ProductSummaryCarouselAdapter;
import callbacks.ProductDetailViewInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductListCallback implements Callback<List<ProductSummary>> {

    final ProductDetailPresenter presenter;

    @Override
    public void onFailure(Call<List<ProductSummary>> call, Throwable e) {
        // A transport failure is reported the same way as an error response.
        ProductDetailViewInterface viewInterface = ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter);
        String localizedMessage = e.getLocalizedMessage();
        ((ProductDetailsFragment) viewInterface).onSimilarProducts(false);
    }

    @Override
    public void onResponse(Call<List<ProductSummary>> call, Response<List<ProductSummary>> response) {
        // An empty list passes this check, so an adapter with no items is created and the view is
        // told true.
        if (response.isSuccessful() && response.body() != null) {
            ProductDetailPresenter productDetailPresenter = this.presenter;
            ProductDetailPresenter.setSimilarSponsoredProductsAdapter(productDetailPresenter, new ProductSummaryCarouselAdapter(response.body(), ProductDetailPresenter.getHomeItemInterface(productDetailPresenter)));
            ((ProductDetailsFragment) ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter)).onSimilarProducts(true);
            return;
        }
        ((ProductDetailsFragment) ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter)).onSimilarProducts(false);
    }

    public ProductListCallback(ProductDetailPresenter productDetailPresenter) {
        this.presenter = productDetailPresenter;
    }
}
