/*
 * Handles clicks on the product detail screen, with the action fixed per instance by actionType.
 * Action 0 builds the seller's store URL, posts the seller slug to the analytics event bus and
 * navigates to the main activity with that URL. Action 1 shows the product rule either in a
 * static-page modal or in a custom tab. Any other value opens the payment methods modal for the
 * current country.
 */
package app.marketplace.sellerdetail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.galnevik.android.R;
import com.galnevik.android.fragments.categories.ProductDetailsFragment;

import app.action.AnalyticsTracker;
import app.action.ScreenNameHolder;
import app.config.CountryInfo;
import app.config.CountryUrls;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.modal.StaticPageFragment;

import product.ProductRuleMessage;

import bundles.BundleFactory;

public final class ProductDetailClickListener implements View.OnClickListener {

    public final ProductDetailsFragment fragment;
    public final int actionType;


    public ProductDetailClickListener(ProductDetailsFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                // Open the seller's store
                String sellerSlug = fragment.getProductDetailsModel().getProduct().getSeller().getSlug();
                // The store URL is the country's base URL followed by /s/ and the slug. For
                // example, slug "abc" gives "<base>/s/abc".
                String storeUrl = String.format("%s/s/%s", CountryUrls.baseUrls.get(AppUtils.getCountryCode()), sellerSlug);
                Bundle args = new Bundle();
                Bundle payload = new Bundle();
                // The URL is nested under "payload" with key "u" in the arguments passed to the
                // main activity destination.
                payload.putString("u", storeUrl);
                args.putBundle("payload", payload);
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                ScreenNameHolder screenNameHolder = new ScreenNameHolder(sellerSlug);
                // The slug is posted as the screen name before navigation starts.
                tracker.eventBus.post(screenNameHolder);
                fragment.getNavController().navigate(R.id.mainActivity, args, null);
                break;
            }
            case 1: {
                ProductRuleMessage productRule = fragment.getProductRuleModel();
                String content = productRule.getContent();
                Context context = fragment.getContext();
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                // In modal mode the content becomes the page body, with the title and isCMS set to
                // false. Otherwise the same content string is opened as a URL in a custom tab.
                if (productRule.getShowInModal()) {
                    Bundle args = BundleFactory.create("staticContent", content);
                    args.putString("staticContentTitle", productRule.getTitle());
                    args.putBoolean("staticContentIsCMS", false);
                    StaticPageFragment.newInstance(args).show(childFragmentManager, "ModalStaticPage");
                } else {
                    AppUtils2.openUrlInCustomTab(context, -1, content);
                }
                break;
            }
            default:
                // The page URL is found in two lookups: the country code gives a base URL, and
                // that base URL gives the payment-methods page URL.
                AppUtils2.showPaymentMethodsModal(CountryInfo.pageUrls.get(CountryUrls.baseUrls.get(AppUtils.getCountryCode())),
                        fragment.getContext(), fragment.getChildFragmentManager());
                break;
        }

    }

}
