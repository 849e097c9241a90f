/*
 * Handles a tap on a recommendation cell. For any action code except 1 it first reports the item's
 * SKU through AppUtils2.trackSkuClick with the adapter's context. It then opens product details
 * for the item's slug, reaching the screen by casting the adapter's listener to BaseFragment.
 */
package app.banner2;

import android.view.View;

import app.di.AppUtils2;

import app.modal.BaseFragment;

import com.galnevik.android.model.recommendation.RecommendationCell;

public final class RecommendationClickListener implements View.OnClickListener {
  
  public final HomeFeedAdapter presenter;
  
  public final RecommendationCell recommendation;
  public final int action;
  
  @Override
  public final void onClick(View paramView) {
    // action 1 only opens the product; every other value records the SKU first
    if (action != 1) {
      String sku = recommendation.getRecommendationItem().getSku();
      AppUtils2.trackSkuClick(presenter.context, sku);
    }
    String slug = recommendation.getRecommendationItem().getSlug();
    // Navigation happens only for a non-empty slug, but the SKU has already been tracked by this
    // point, so an empty slug still produces a tracked click.
    if (!slug.isEmpty()) {
      ((BaseFragment) presenter.listener).openProductDetails(slug, null);
    }
  }
  
  public RecommendationClickListener(HomeFeedAdapter presenter, RecommendationCell recommendation, int action) {
    this.action = action;
    this.presenter = presenter;
    this.recommendation = recommendation;
  }
}
