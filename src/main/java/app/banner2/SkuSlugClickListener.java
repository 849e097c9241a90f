/*
 * Handles a tap on a CMS product recommendation. For any action code except 1 it reports the SKU
 * through AppUtils2.trackSkuClick. It then opens product details in every case and records a
 * content click with AnalyticsTracker.
 */
package app.banner2;

import android.view.View;

import app.action.AnalyticsTracker;

import app.di.AppUtils2;

import app.modal.BaseFragment;

import com.galnevik.android.model.cms.ProductRecommendationItem;

public final class SkuSlugClickListener implements View.OnClickListener {
  
  public final HomeFeedAdapter presenter;
  
  public final ProductRecommendationItem product;
  public final int action;
  
  @Override
  public final void onClick(View paramView) {
    // action 1 only opens the product; every other value records the SKU first
    if (action != 1) {
      String sku = product.getSku();
      AppUtils2.trackSkuClick(presenter.context, sku);
    }
    // A null slug is replaced by an empty string, so navigation is attempted even without a slug,
    // unlike RecommendationClickListener, which skips empty slugs.
    String slug = product.getSlug();
    ((BaseFragment) presenter.listener).openProductDetails(slug != null ? slug : "", null);
    // The label is set to the raw slug, which may be null, before the model reaches the tracker,
    // so the tracked event carries the same slug that was used for navigation.
    product.getClickedContentSingleModel().setLabel(product.getSlug());
    AnalyticsTracker.getInstance().trackContentClick(product.getClickedContentSingleModel());
  }
  
  public SkuSlugClickListener(HomeFeedAdapter presenter, ProductRecommendationItem product, int action) {
    this.action = action;
    this.presenter = presenter;
    this.product = product;
  }
}
