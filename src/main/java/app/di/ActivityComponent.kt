package app.di

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.config.RemoteConfigKeys
import country.settings.Country
import country.settings.CountryConfiguration
import country.settings.CountryConfigurationSerializer
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import androidx.lifecycle.asLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import serialization.CouponInfo

class ActivityComponent(
    @JvmField val appComponent: ApplicationComponent,
    @JvmField val activity: Activity,
) : dagger.hilt.android.components.ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint {

    override fun getHiltInternalFactoryFactory() = ServiceProvider.internalFactoryFactory(appComponent, this)

    @JvmField
    val self: ActivityComponent = this

    /**
     * The five providers differ only in the index passed to ComponentProvider, so each index
     * must stay unique to its field.
     */
    @JvmField
    var serviceProvider: Provider<Any?> = DoubleCheck.provider(ComponentProvider(this, 0))

    @JvmField
    var flowProvider: Provider<Any?> = DoubleCheck.provider(ComponentProvider(this, 1))

    @JvmField
    var dispatcherProvider: Provider<Any?> = DoubleCheck.provider(ComponentProvider(this, 2))

    @JvmField
    var repoProvider: Provider<Any?> = DoubleCheck.provider(ComponentProvider(this, 3))

    @JvmField
    var cacheProvider: Provider<Any?> = DoubleCheck.provider(ComponentProvider(this, 4))

    /**
     * The seller coupon (label, legal page and the SKUs it applies to) kept by this component for
     * the product lists built from it; null while there is none.
     */
    @JvmField
    var couponInfo: CouponInfo? = null

    companion object {
        /** The seller coupon kept by [component], read when a product list repository is built. */
        @JvmStatic
        fun createCouponInfo(component: ActivityComponent): CouponInfo? = component.couponInfo

        @JvmStatic
        fun flowToLiveData(component: ActivityComponent): LiveData<*> {
            // The provider yields a MutableSharedFlow; any Flow is turned into LiveData.
            val flow = component.flowProvider.get() as kotlinx.coroutines.flow.Flow<*>
            return flow.asLiveData()
        }

        /** Reads the stored configuration of the current country; null when missing or unreadable. */
        @JvmStatic
        fun loadCountryConfig(component: ActivityComponent): CountryConfiguration? {
            val appComponent = component.appComponent
            val json = appComponent.jsonProvider.get() as Json
            val country: Country = appComponent.getSettingsMode()
            // A country with no stored entry yields null.
            val string = RemoteConfigKeys.countryConfigurationByCountry.get(country.code) as String?
            val decrypted = if (string != null) FirebaseRemoteConfig.getInstance().getString(string) else null
            // Only the parse is wrapped, so a parse failure returns null. An exception from the
            // remote config read above reaches the caller.
            return runCatching {
                if (decrypted != null) {
                    json.decodeFromString(CountryConfigurationSerializer, decrypted)
                } else {
                    null
                }
            }.getOrNull()
        }
    }

    /** Hilt's fragment-component builder in its plainest form: one FragmentComponentImpl per fragment. */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        private var fragment: Fragment? = null
        override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }
        override fun build(): FragmentComponent = FragmentComponentImpl(appComponent, this@ActivityComponent, fragment!!)
    }
}
