package app.di

import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import com.google.android.gms.internal.ads.en_2
import com.galnevik.android.modules.myaccount.presentation.ui.screens.FragmentEntryPointC
import com.galnevik.android.modules.myaccount.presentation.ui.screens.RegisterFormCallbacks
import com.galnevik.android.modules.myaccount.presentation.ui.screens.ScreenMarkerB
import com.galnevik.android.modules.myaccount.presentation.ui.screens.ScreenMarkerC

class FragmentComponentImpl(
    @JvmField val appComponent: ApplicationComponent,
    @JvmField val activityComponent: ActivityComponent,
    @JvmField val componentManager: ActivityScopedComponent,
    @JvmField val contextHolder: c7.k_2,
    @JvmField val moduleHost: x6.g_2,
    @JvmField val activityHost: en_2,
    @JvmField val navigator: b7.l_2,
    @JvmField val fragment: Fragment,
) : vg.u_2, wg.d_2, xg.h_2, xg.p_2, yg.f_2, ch.n_2, wh.g_2, ii.d_2, ti.c_2, fj.g_2,
    ak.e_2, ak.m_2, ak.q_2, ak.u_2, ak.y_2, ak.f0_2, qk.f_2, bl.i_2,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.m_2,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.x_2,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.e0_2,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.k0_2,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.p0_2,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.z0_2,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.d1_2,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.j1_2,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.x1_2,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.b2_2,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.j2,
    com.galnevik.android.modules.myaccount.presentation.ui.screens.k2_2,
    RegisterFormCallbacks, FragmentEntryPointC, ScreenMarkerB, ScreenMarkerC, im.c_2, im.g_2,
    rm.e_2, cn.i_2, pn.e_2, io.g_2, cp.e_2, cp.j_2, cp.k_2, cp.p_2, cp.r_2, pp.d_2, sr.b_2, ur.a_2 {

    // appStateProvider is wrapped with vr.a_2, while the other three use vr.b_2; indexes 0 to 3
    // are each used once.
    @JvmField
    var activityProvider: yt.a_2<Any> = vr.b_2.a(ComponentProvider(componentManager, this, 1))

    @JvmField
    var appStateProvider: yt.a_2<Any> = vr.a_2.a(ComponentProvider(componentManager, this, 0))

    @JvmField
    var fragmentManagerProvider: yt.a_2<Any> = vr.b_2.a(ComponentProvider(componentManager, this, 2))

    @JvmField
    var accountProvider: yt.a_2<Any> = vr.b_2.a(ComponentProvider(componentManager, this, 3))

    fun getActivityFragmentManager(): FragmentManager {
        // This is the manager of the host activity, not the fragment's own children, which
        // getChildFragmentManager returns.
        val activity = activityProvider.get() as FragmentActivity
        contextHolder.javaClass
        val supportFragmentManager = activity.supportFragmentManager
        ng.a_2.z(supportFragmentManager)
        return supportFragmentManager
    }

    fun getLifecycleScope(): LifecycleCoroutineScopeImpl {
        contextHolder.javaClass
        val fragment = this.fragment
        return wb.e_2.A(fragment)
    }

    fun getChildFragmentManager(): FragmentManager {
        contextHolder.javaClass
        val fragment = this.fragment
        val childFragmentManager = fragment.childFragmentManager
        ng.a_2.z(childFragmentManager)
        return childFragmentManager
    }

    fun getResources(): Resources {
        // Resources are taken from the application context, not from the fragment or its activity.
        val context: Context = appComponent.applicationContextModule.d
        ng.a_2.z(context)
        contextHolder.javaClass
        val resources = context.resources
        ng.a_2.z(resources)
        return resources
    }

    // Each call builds a new helper; no instance is kept between calls.
    fun newTrackingHelper(): vj.b_2 = vj.b_2(
        ApplicationComponent.applicationContext(appComponent),
        fragment
    )

    // Unlike the neighbouring helpers, this one takes only the fragment and no application
    // context.
    fun newOrderHelper(): ig.i_2 = ig.i_2(fragment)

    fun newWishlistHelper(): vl.a_2 = vl.a_2(
        ApplicationComponent.applicationContext(appComponent),
        fragment
    )

    // accountProvider must yield a FragmentScopedService, or the cast throws ClassCastException.
    // Any other result type fails as soon as the helper is built.
    fun newCatalogHelper(): wl.m_2 = wl.m_2(
        getChildFragmentManager(),
        getResources(),
        accountProvider.get() as FragmentScopedService
    )

    fun newAddressHelper(): yo.a_2 = yo.a_2(
        ApplicationComponent.applicationContext(appComponent),
        fragment
    )
}
