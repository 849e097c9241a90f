/*
 * Builds a product carousel for the product details screen from a category search response.
 * Products come from the original search result or, when that is absent, from the did-you-mean
 * result. A non-null list is wrapped in a ProductSummaryCarouselAdapter, stored on the presenter
 * and reported with onSellerProducts(true). Every other outcome, including a network failure, an
 * error response, a missing search result or a null product list, ends with
 * onSellerProducts(false) and leaves the stored adapter unchanged.
 */
package com.galnevik.android.model.entities;

import com.galnevik.android.fragments.categories.ProductDetailsFragment;
import com.galnevik.android.model.category.CategoryListResponseModel;

import app.adapters2.ProductSummaryCarouselAdapter;
import callbacks.ProductDetailViewInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategorySearchCallback implements Callback<CategoryListResponseModel> {

    final ProductDetailPresenter presenter;

    @Override
    public void onFailure(Call<CategoryListResponseModel> call, Throwable e) {
        // A transport failure is reported the same way as an empty result, and any adapter from an
        // earlier call stays in place.
        ProductDetailViewInterface viewInterface = ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter);
        String localizedMessage = e.getLocalizedMessage();
        ((ProductDetailsFragment) viewInterface).onSellerProducts(false);
    }

    public CategorySearchCallback(ProductDetailPresenter productDetailPresenter) {
        this.presenter = productDetailPresenter;
    }

    @Override
    public void onResponse(Call<CategoryListResponseModel> call, Response<CategoryListResponseModel> response) {
        List<ProductSummary> list;
        // These three checks protect the chained getters below, since an error response has a null
        // body.
        if (response.isSuccessful() && response.body() != null && response.body().getSearchResult() != null) {
            // The original result wins whenever it is present, even when its product list is null;
            // in that case the did-you-mean result is not consulted and the view is told false.
            if (response.body().getSearchResult().getOriginal() != null) {
                list = response.body().getSearchResult().getOriginal().getProducts();
            } else if (response.body().getSearchResult().getDidYouMean() != null) {
                list = response.body().getSearchResult().getDidYouMean().getProducts();
            } else {
                list = null;
            }
            // An empty but non-null list still builds an adapter and reports true.
            if (list != null) {
                ProductDetailPresenter productDetailPresenter = this.presenter;
                // The adapter is given the list together with the presenter's home item interface,
                // and it replaces any earlier seller adapter.
                ProductDetailPresenter.setSellerProductAdapter(productDetailPresenter, new ProductSummaryCarouselAdapter(list, ProductDetailPresenter.getHomeItemInterface(productDetailPresenter)));
                ((ProductDetailsFragment) ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter)).onSellerProducts(true);
                return;
            }
            ((ProductDetailsFragment) ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter)).onSellerProducts(false);
            return;
        }
        ((ProductDetailsFragment) ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter)).onSellerProducts(false);
    }
}
