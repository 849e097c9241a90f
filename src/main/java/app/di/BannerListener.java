package app.di;

import com.galnevik.android.model.cms.LandingCell;

/**
 * Shows the promotional banner of the product page, or hides it when show is false.
 */
public interface BannerListener {
    void showBanner(LandingCell landingCell, boolean show);
}
