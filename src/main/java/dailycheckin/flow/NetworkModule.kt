/*
 * Supplies networking objects through companion factory functions: a Gson with default settings,
 * the Retrofit held by ApiClients, the MemoryCacheManager singleton, and an OrderApiService built
 * from the shared RetrofitClient.
 */
package dailycheckin.flow

import api.ApiModule
import app.di.MemoryCacheManager
import app.network.ApiClients
import app.sync.FavoritesModule
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galnevik.android.model.RetrofitClient
import com.galnevik.android.modules.favorites.data.source.OrderApiService
import device.telemetry.CmsHelper
import mappings.CardTypeMappings
import dagger.internal.Preconditions
import retrofit2.Retrofit

abstract class NetworkModule {

    companion object {

        fun provideGson(
            mappings: CardTypeMappings,
        ): Gson = GsonBuilder()
            .create()

        fun provideMapiRetrofit(
            cmsHelper: CmsHelper,
        ): Retrofit = ApiClients.retrofitClient

        fun provideSdkInstance(
            api: ApiModule,
        ): MemoryCacheManager {
            val singleton = MemoryCacheManager.getInstance()
            // checkNotNullFromProvides throws if getInstance returned null, so this provider never
            // hands out null.
            Preconditions.checkNotNullFromProvides(singleton)
            return singleton
        }

        fun provideOrderApiService(favoriteModule: FavoritesModule): OrderApiService {
            // The service is created from the shared RetrofitClient's mapiRetrofitClient rather
            // than from provideMapiRetrofit, and is null-checked before it is returned.
            return RetrofitClient.sharedInstance().mapiRetrofitClient.create(OrderApiService::class.java)
                .also { Preconditions.checkNotNullFromProvides(it) }
        }
    }
}
