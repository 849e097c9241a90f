/*
 * Drives the product details page's scroll behaviour and its landing banner. Each vertical scroll
 * change slides the app bar and sticky header in or out, may recompute whether the bottom bar is
 * enabled, and sets the back-to-top container to the opposite of that state. All state lives in
 * the fragment and its product details model; the fragment's shouldAnimateHeader flag pairs each
 * show with one hide. showBanner acts only when show is true and otherwise leaves the banner
 * untouched.
 */
package app.marketplace.sellerdetail;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.categories.ProductDetailsFragment;
import com.galnevik.android.model.cms.LandingCell;

import app.ui.compose.ClickHandler;
import app.di.AppUtils;
import app.di.BannerListener;

// Scroll and banner listener for the product details page
public final class ProductDetailsScrollListener implements BannerListener, NestedScrollView.OnScrollChangeListener {
    public final ProductDetailsFragment fragment;

    public ProductDetailsScrollListener(ProductDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void showBanner(LandingCell landingCell, boolean show) {
        ProductDetailsFragment fragment = this.fragment;

        if (show) {
            fragment.getContext();
            // The image is loaded into the fragment's banner view, which is then made visible and
            // given a click handler bound to this landing cell.
            AppUtils.loadImage(landingCell.getImage(), fragment.getBannerImage());
            fragment.getBannerImage().setVisibility(View.VISIBLE);
            fragment.getBannerImage().setOnClickListener(new ClickHandler(3, fragment, landingCell));
        }
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only vertical positions matter, so the horizontal values are dropped here.
        updateOnScroll(nestedScrollView, scrollY, oldScrollY);
    }

    public final void updateOnScroll(NestedScrollView nestedScrollView, int scrollY, int oldScrollY) {
        ProductDetailsFragment fragment = this.fragment;

        // Shows the header once scrollY passes 350 and oldScrollY is below it. The flag
        // makes each animation start only once per change of state.
        if (scrollY > 350 && oldScrollY < scrollY && !fragment.getShouldAnimateHeader()) {
            fragment.setShouldAnimateHeader(true);
            // A translation of 0 returns both views to their laid-out positions over 400 ms;
            // hiding uses 250 ms.
            fragment.getHeaderAppBar().animate().translationY(0.0f).setDuration(400L).withLayer();
            fragment.getStickyHeaderContainer().animate().translationY(0.0f).setDuration(400L).withLayer();
        } else if (scrollY < 370 && oldScrollY > scrollY && fragment.getShouldAnimateHeader()) {
            // Hiding needs an upward scroll with scrollY under 370, so between 351 and 369 only
            // the direction decides. For example, 360 to 355 hides a shown header, and 355 to 360
            // shows a hidden one.
            fragment.setShouldAnimateHeader(false);
            // Both views move up by the sticky container's height, so the app bar's offset depends
            // on that container's height rather than its own.
            fragment.getHeaderAppBar().animate().translationY(-fragment.getStickyHeaderContainer().getHeight()).setDuration(250L).withLayer();
            fragment.getStickyHeaderContainer().animate().translationY(-fragment.getStickyHeaderContainer().getHeight()).setDuration(250L).withLayer();
        }

        // The bottom bar state is recomputed only when the sponsored list or the personalized
        // recommendations have items; otherwise the model keeps its previous value.
        boolean enableBottomBar = (fragment.getProductDetailsModel().getSimilarSponsoredProductsAdapter() != null && fragment.getProductDetailsModel().getSimilarSponsoredProductsAdapter().getItemCount() > 0)
                || (fragment.getPersonalizedRecommendationAdapter() != null && fragment.getPersonalizedRecommendationAdapter().getItemCount() > 0);

        if (enableBottomBar) {
            boolean result = false;
            View view = fragment.getSimilarSponsoredTitleText();
            // If the title view is missing, result stays false and the bottom bar is disabled.
            if (view != null) {
                int[] outLocation = new int[2];
                view.getLocationOnScreen(outLocation);
                // Enabled only while the view's top is still below the top of the screen
                result = outLocation[1] > 0;
            }
            fragment.getProductDetailsModel().setBottomBarEnabled(result);
        }

        // The back-to-top container is shown only while the bottom bar is disabled.
        if (fragment.getProductDetailsModel().isBottomBarEnabled()) {
            fragment.getView().findViewById(R.id.flBackToTopContainer).setVisibility(View.GONE);
        } else {
            fragment.getView().findViewById(R.id.flBackToTopContainer).setVisibility(View.VISIBLE);
        }
    }
}
