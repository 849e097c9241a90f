package app.di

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
    var serviceProvider: yt.a_2<Any> = vr.a_2.a(OrderDetailPresenter(this, 0))

    @JvmField
    var flowProvider: yt.a_2<Any> = vr.a_2.a(OrderDetailPresenter(this, 1))

    @JvmField
    var dispatcherProvider: yt.a_2<Any> = vr.a_2.a(OrderDetailPresenter(this, 2))

    @JvmField
    var repoProvider: yt.a_2<Any> = vr.a_2.a(OrderDetailPresenter(this, 3))

    @JvmField
    var cacheProvider: yt.a_2<Any> = vr.a_2.a(OrderDetailPresenter(this, 4))

    companion object {
        @JvmStatic
        fun flowToLiveData(component: ActivityComponent): androidx.lifecycle.l_2<*> {
            // Any other provider result type throws ClassCastException here.
            val flow = component.flowProvider.get() as kx.q0_2<*>
            component.module.javaClass
            return com.google.android.play.core.appupdate.b_2.P(flow)
        }

        /** Reads the stored configuration of the current country; null when missing or unreadable. */
        @JvmStatic
        fun loadCountryConfig(component: ActivityComponent): fn.d_2? {
            val appComponent = component.appComponent
            val json = appComponent.jsonProvider.get() as xx.b_2
            val country: dg.a_2 = appComponent.country()
            component.settings.javaClass
            // A country with no stored entry yields null.
            val string = sg.e_2.d.get(country.code) as String?
            val decrypted = if (string != null) ue.b_2.d().e(string) else null
            // Only the parse is wrapped, so a parse failure returns null. An exception from the
            // decryption step above reaches the caller.
            return runCatching {
                if (decrypted != null) {
                    json.a(mc.b_2.e(json.b, mu.h0_2.d(fn.d_2::class.java)), decrypted) as fn.d_2?
                } else {
                    null
                }
            }.getOrNull()
        }
    }
}
