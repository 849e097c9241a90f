/*
 * Reacts to an evaluator result by looking up CMS banner HTML for the key fixed at construction.
 * On the main thread it then either hides the fragment's simple image container or hands the
 * banner image to the fragment. The callback's own arguments are ignored.
 */
package app.marketplace.sellerdetail;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.weldevex.dyapi.DYApiResults.DYEvaluatorSet;
import com.galnevik.android.fragments.categories.ProductDetailsFragment;
import com.galnevik.android.model.cms.BannerHtml;

import org.json.JSONArray;

import app.di.AppUtils2;

public final class BannerEvaluatorListener extends DYEvaluatorSet {
    public final ProductDetailsFragment fragment;
    public final String key;

    public BannerEvaluatorListener(ProductDetailsFragment productDetailsFragment, String key) {
        super();
        this.fragment = productDetailsFragment;
        this.key = key;
    }

    @Override
    public final void onEvaluatorSet(String name, JSONArray array, boolean flag) {
        String key = this.key;
        final BannerHtml bannerHtml = AppUtils2.getSmartObjectHtml(key);

        // True means hide. It stays true when no banner is found, and otherwise becomes whether
        // the image URL is empty, so a null URL also hides the container.
        boolean shouldPost = true;

        if (bannerHtml != null) {
            String bannerUrl = bannerHtml.getBannerImg();

            boolean isEmpty = (bannerUrl == null ? "" : bannerUrl).isEmpty();

            shouldPost = isEmpty;
        }

        // Both the hide step and showing the banner go through the main looper.
        if (shouldPost) {
            new Handler(Looper.getMainLooper()).post(() -> fragment.getSimpleImageCmsContainer().setVisibility(View.GONE));
            return;
        }

        // Reached only with a found banner whose image URL is non-empty; the URL is read again
        // when the posted task runs.
        new Handler(Looper.getMainLooper()).post(() -> fragment.onBanner(bannerHtml.getBannerImg(), true));
    }
}
