/*
 * Loads a banner image for the product details screen. When the response carries an image, the
 * whole response is kept on the presenter and the image's src is passed to onBanner with true. Any
 * other outcome calls onBanner(null, false) and leaves the stored response as it was.
 */
package com.galnevik.android.model.entities;

import com.galnevik.android.fragments.categories.ProductDetailsFragment;
import com.galnevik.android.model.cms.LegalLink;

import callbacks.ProductDetailViewInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CmsImageCallback implements Callback<LegalLink> {

    final ProductDetailPresenter presenter;

    @Override
    public void onResponse(Call<LegalLink> call, Response<LegalLink> response) {
        // Checks the body and the image before reading getSrc, because an error response has no
        // body and a body may lack an image; the src value itself is not checked.
        if (response.isSuccessful() && response.body() != null && response.body().getImage() != null) {
            ProductDetailPresenter.setSimpleImageCMSResponseModel(this.presenter, response.body());
            ProductDetailViewInterface viewInterface = ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter);
            // Read back through the presenter right after storing, so it is the value just set.
            String imageUrl = ProductDetailPresenter.getSimpleImageCMSResponseModel(this.presenter).getImage().getSrc();
            ((ProductDetailsFragment) viewInterface).onBanner(imageUrl, true);
            return;
        }
        ((ProductDetailsFragment) ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter)).onBanner(null, false);
    }

    public CmsImageCallback(ProductDetailPresenter productDetailPresenter) {
        this.presenter = productDetailPresenter;
    }

    @Override
    public void onFailure(Call<LegalLink> call, Throwable e) {
        // A network failure is handled the same way as a response without an image.
        ProductDetailViewInterface viewInterface = ProductDetailPresenter.getProductDetailViewModelInterface(this.presenter);
        String localizedMessage = e.getLocalizedMessage();
        ((ProductDetailsFragment) viewInterface).onBanner(null, false);
    }
}
