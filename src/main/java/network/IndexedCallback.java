package network;

import com.galnevik.android.model.cms.PersonalizedRecommendationRequest;

import java.util.List;

import app.di.MemoryCacheManager;
import app.di.PersonalizedRecommendationsLoader;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answers the personalized-recommendations config request of a loader (kind 2): the config list is
 * cached under key and the loader runs again with the skus and cart items it holds; a failed answer
 * reports no items to the loader's listener.
 */
public final class IndexedCallback implements Callback<List<PersonalizedRecommendationRequest>> {
    public final int kind;
    public final PersonalizedRecommendationsLoader loader;
    public final String key;

    public IndexedCallback(int kind, PersonalizedRecommendationsLoader loader, String key) {
        this.kind = kind;
        this.loader = loader;
        this.key = key;
    }

    @Override
    public void onResponse(Call<List<PersonalizedRecommendationRequest>> call, Response<List<PersonalizedRecommendationRequest>> response) {
        if (response.isSuccessful() && response.body() != null) {
            MemoryCacheManager.getInstance().put(response.body(), key);
            loader.loadRecommendations(loader.productSkus, loader.cartItems);
        } else {
            loader.listener.onItemsLoaded("", null, false);
        }
    }

    @Override
    public void onFailure(Call<List<PersonalizedRecommendationRequest>> call, Throwable t) {
        loader.listener.onItemsLoaded("", null, false);
    }
}
