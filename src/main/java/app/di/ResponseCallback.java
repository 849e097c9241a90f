/*
 * A single Retrofit callback whose kind picks the handler. Kind 0 treats the body as a CMS
 * LandingCell banner and reports to a ProductDetailsScrollListener held in callback. Any other
 * kind treats the body as a personalized recommendation response and reports through the listener
 * of a PersonalizedRecommendationsLoader held in context. Failures and unsuccessful responses
 * report an empty result: a null banner, or an empty title with null items.
 */
package app.di;

import android.net.Uri;
import android.webkit.URLUtil;

import app.marketplace.sellerdetail.ProductDetailsScrollListener;
import app.config.CountryUrls;
import com.galnevik.android.model.catalog.DyMetadata;
import com.galnevik.android.model.catalog.PersonalizedRecommendationResponse;
import com.galnevik.android.model.cms.LandingCell;
import com.galnevik.android.model.cms.PersonalizedRecommendationRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the CMS banner response and the personalized recommendations response.
 */
public final class ResponseCallback implements Callback {
    public final Object callback;
    public final Object context;
    /**
     * For kind 0 this is the cache key string. For other kinds it is a list whose first element is
     * the recommendation request.
     */
    public final Object extra;
    public final int kind;

    public ResponseCallback(Object context, Object callback, Object extra, final int kind) {
        this.kind = kind;
        this.context = context;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0:
            if (response.isSuccessful()) {
                /* Get content form http response. */
                final LandingCell landingCell = (LandingCell) response.body();

                if(landingCell == null) {
                    ((ProductDetailsScrollListener) callback).showBanner(null, false);
                } else {
                    // A href that is not a valid URL is treated as a path under the country's base
                    // URL. Only in that case is the external flag set, true when the link target
                    // is 1.
                    final boolean validURL = URLUtil.isValidUrl(landingCell.getHref());
                    final String itemURL = landingCell.getHref();

                    if (!validURL) {
                        landingCell.setHref((Uri.parse(CountryUrls.baseUrls.get(AppUtils.getCountryCode()))).buildUpon().path(itemURL).build().toString());
                        landingCell.setExternalUrl(landingCell.getLinkTarget().intValue() == 1 ? true : false);
                    }

                    // The banner is cached under the key in extra before it is shown.
                    MemoryCacheManager.getInstance().put(landingCell, (String) extra);
                    ((ProductDetailsScrollListener) callback).showBanner(landingCell, true);
                }
            } else {
                ((ProductDetailsScrollListener) callback).showBanner(null, false);
            }
            break;

            default:
            if (!response.isSuccessful() || response.body() == null) {
                ((PersonalizedRecommendationsLoader) context).listener.onItemsLoaded("", null, false);

                return;
            }

            final DyMetadata dyMetadata = ((PersonalizedRecommendationResponse) response.body()).getDyIdsInfo();

            if (dyMetadata != null) {
                final String cacheDyMetada = "DyMetadataInfo";

                // The key is first given null, then the new metadata.
                MemoryCacheManager.getInstance().put(null, cacheDyMetada);
                MemoryCacheManager.getInstance().put(dyMetadata, cacheDyMetada);
            }

            ((PersonalizedRecommendationsLoader) context).listener.onItemsLoaded(((PersonalizedRecommendationResponse) response.body()).getTitle().isEmpty() ? ((PersonalizedRecommendationRequest) (((List) extra).get(0))).getTitle() : ((PersonalizedRecommendationResponse) response.body()).getTitle(), ((PersonalizedRecommendationResponse) response.body()).getProducts(), true);
            break;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0:
            ((ProductDetailsScrollListener) callback).showBanner(null, false);
            break;

            default:
            String errorMessage = t.getLocalizedMessage();
            ((PersonalizedRecommendationsLoader) context).listener.onItemsLoaded("", null, false);
            break;
        }
    }
}
