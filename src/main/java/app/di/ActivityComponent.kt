package app.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class ActivityComponent(
    @JvmField val appComponent: ApplicationComponent,
    @JvmField val settings: dn.b_2,
    @JvmField val handle: a7.a_2,
    @JvmField val module: z6.d_2,
) : pr.a_2, dagger.hilt.android.internal.managers.a_2, dagger.hilt.android.internal.managers.f_2, ur.a_2 {

    @JvmField
    val self: ActivityComponent = this

    /**
     * The five providers differ only in the index passed to OrderDetailPresenter, so each index
     * must stay unique to its field.
     */
    @JvmField
    var serviceProvider: Provider<Any> = DoubleCheck.provider(OrderDetailPresenter(this, 0))

    @JvmField
    var flowProvider: Provider<Any> = DoubleCheck.provider(OrderDetailPresenter(this, 1))

    @JvmField
    var dispatcherProvider: Provider<Any> = DoubleCheck.provider(OrderDetailPresenter(this, 2))

    @JvmField
    var repoProvider: Provider<Any> = DoubleCheck.provider(OrderDetailPresenter(this, 3))

    @JvmField
    var cacheProvider: Provider<Any> = DoubleCheck.provider(OrderDetailPresenter(this, 4))

    companion object {
        @JvmStatic
        fun flowToLiveData(component: ActivityComponent): LiveData<*> {
            // Any other provider result type throws ClassCastException here.
            val flow = component.flowProvider.get() as MutableStateFlow<*>
            component.module.javaClass
            return flow.asLiveData()
        }

        /** Reads the stored configuration of the current country; null when missing or unreadable. */
        @JvmStatic
        fun loadCountryConfig(component: ActivityComponent): fn.d_2? {
            val appComponent = component.appComponent
            val json = appComponent.jsonProvider.get() as Json
            val country: dg.a_2 = appComponent.country()
            component.settings.javaClass
            // A country with no stored entry yields null.
            val string = sg.e_2.d.get(country.code) as String?
            val decrypted = if (string != null) FirebaseRemoteConfig.getInstance().getString(string) else null
            // Only the parse is wrapped, so a parse failure returns null. An exception from the
            // remote config read above reaches the caller.
            return runCatching {
                if (decrypted != null) {
                    json.decodeFromString<fn.d_2>(decrypted)
                } else {
                    null
                }
            }.getOrNull()
        }
    }
}
