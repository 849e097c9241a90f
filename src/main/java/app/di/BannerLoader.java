/*
 * Loads the product page's promotional banner, cache first. A LandingCell found in the memory
 * cache under the banner slug goes straight to the listener with true. Only when the cache returns
 * null is the CMS request sent, with a ResponseCallback that gets this loader, the listener and
 * the slug.
 */
package app.di;

import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.cms.LandingCell;
import com.galnevik.android.model.cms.SlugRequest;

import retrofit2.Call;

public final class BannerLoader {
    private static final String SLUG_PROMOTIONAL_BANNER_PRODUCT_PAGE = "promotional_banner_product_page";
    private static final int PRODUCT_BANNER_EXPIRATION_MIN = 60;

    public final void loadBanner(BannerListener bannerListener) {
        // The request is built on every call but is enqueued only on a cache miss; a Retrofit Call
        // that is never enqueued or executed sends nothing.
        Call bannerCMS = RetrofitClient.sharedInstance().getCmsAPIService().getBannerCMS(new SlugRequest(SLUG_PROMOTIONAL_BANNER_PRODUCT_PAGE));
        LandingCell landingCell = (LandingCell) MemoryCacheManager.getInstance().get(SLUG_PROMOTIONAL_BANNER_PRODUCT_PAGE, PRODUCT_BANNER_EXPIRATION_MIN, new CmsLinkTypeToken().getType());
        if (landingCell != null) {
            bannerListener.showBanner(landingCell, true);
        } else {
            bannerCMS.enqueue(new ResponseCallback(this, bannerListener, SLUG_PROMOTIONAL_BANNER_PRODUCT_PAGE, 0));
        }
    }
}
