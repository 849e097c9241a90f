/*
 * Hosts the home screen: a top-menu pager with tabs, a shimmer placeholder while loading, the
 * header cart and search, and the bottom navigation home item. States from HomeViewModel switch
 * the loading view and, on ShowingHome, fill the pager's tabs, and every resume dispatches
 * CheckPopUps. onCreate hands the push token to Adjust and posts an open-app analytics event.
 * onViewCreated wires the listeners and the notification permission, and onDestroyView removes
 * that wiring before the binding is cleared.
 */
package com.galnevik.android.modules.home.presentation.ui

import app.action.AnalyticsEventType
import app.action.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.adjust.sdk.Adjust
import com.google.firebase.messaging.FirebaseMessaging
import com.galnevik.android.R
import com.galnevik.android.compat.NotificationPermission
import com.galnevik.android.databinding.FragmentHomeBinding
import com.galnevik.android.modules.home.presentation.business.HomeViewModel
import com.galnevik.android.utils.GalnevikApplication
import com.galnevik.android.views.BaseActivity
import com.galnevik.android.views.MainActivity
import app.di.AppUtils
import app.di.StoreSessionCache
import app.events.TextSourceEvent
import flowutils.repeatWithViewLifecycle
import home.HomeClickListener
import home.HomeEventHandler
import home.HomeFragmentBase
import home.HomePageChangeListener
import home.HomePopUpManager
import home.HomeTabSelectionListener
import home.presentation.CheckPopUps
import home.presentation.ShowingHome
import listeners.HomeOptionsClickListener
import listeners.LoginResultListener
import observers.HomeLifecycleListener
import push.PushTokenRunnable
import topmenu.TopMenuPagerAdapter
import java.util.Optional
import org.greenrobot.eventbus.EventBus

/**
 * Default Home view.
 */
class HomeFragment : HomeFragmentBase(), HomeLifecycleListener {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * the !! throws.
     */
    val binding get() = _binding!!

    /**
     * Created once in onCreate and kept across view recreations; onDestroyView only detaches it
     * from the pager.
     */
    private var pagerAdapter: TopMenuPagerAdapter? = null

    lateinit var popUpManager: HomePopUpManager

    /**
     * Must be assigned before onViewCreated registers it; onDestroyView unregisters it.
     */
    lateinit var eventBus: HomeEventHandler

    /**
     * Must be assigned before onViewCreated. When it is empty, onViewCreated leaves
     * notificationPermission unset, and every permission step below is skipped through ?.
     */
    lateinit var optionalNotificationPermission: Optional<NotificationPermission>

    var notificationPermission: NotificationPermission? = null

    val viewModel by viewModels<HomeViewModel>()

    private val pageChangeListener = HomePageChangeListener(this)

    private val tabSelectedListener = HomeTabSelectionListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = context
        // Runs only with Adjust tracking on. A non-empty token goes straight to Adjust; an empty
        // one schedules PushTokenRunnable instead.
        if (StoreSessionCache.getInstance().isAdjustTrackerEnabled) {
            try {
                val token = AppUtils.stringOrEmpty(FirebaseMessaging.getInstance().token)
                if (token.isEmpty()) {
                    // Handler() binds to the calling thread's looper, the main thread during
                    // onCreate, so the runnable runs there 5000 ms later.
                    Handler().postDelayed(PushTokenRunnable(context, 1), 5000L)
                } else {
                    Adjust.setPushToken(token, context)
                }
            } catch (e: Exception) {
                e.localizedMessage
            }
        }
        // Posted on every creation of the fragment, including recreation after a configuration
        // change.
        AnalyticsTracker
                .instance
                .eventBus
                .post(AnalyticsEventType.OpenApp)

        pagerAdapter = TopMenuPagerAdapter(childFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to container, because the fragment manager adds the returned root itself.
        return FragmentHomeBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view and pager are rebuilt in onViewCreated while this fragment, pagerAdapter and
        // the activity live on, so listeners and the adapter are removed here to avoid stacking
        // registrations on a dead view.
        binding.vpHome.removeOnPageChangeListener(pageChangeListener)
        binding.tblHome.removeOnTabSelectedListener(tabSelectedListener)
        binding.vpHome.adapter = null
        _binding = null
        eventBus.unregister()
        // Requires the host to be MainActivity; otherwise the cast throws ClassCastException.
        val activity = activity as MainActivity
        activity.bottomNavigation.menu.findItem(R.id.homeTabs).setOnMenuItemClickListener(null)
        // lifecycle is the fragment's, which outlives the view, so the observer added in
        // onViewCreated is removed here.
        notificationPermission?.let { lifecycle.removeObserver(it) }
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.instance.eventBus.post(AnalyticsEventType.Home)
        // Runs on every resume, so popups are checked each time the home returns to the
        // foreground.
        viewModel.dispatch(CheckPopUps)
        GalnevikApplication.instance.cacheManager?.setPushEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the sticky-event block below, which calls eventBus.onMessageReceived.
        eventBus.register(binding)
        // Each time the home is in front again it takes the message left for it while covered.
        repeatWithViewLifecycle(Lifecycle.State.RESUMED) {
            // getStickyEvent only reads the event, so the same message is handed over on every
            // resume until something removes it.
            EventBus.getDefault().getStickyEvent(TextSourceEvent::class.java)?.let { eventBus.onMessageReceived(it) }
        }
        optionalNotificationPermission.ifPresent { notificationPermission = it }
        notificationPermission?.scope = this
        AnalyticsTracker.instance.screenTag = "Homepage"
        (activity as MainActivity).bottomNavigation.menu.findItem(R.id.homeTabs).setOnMenuItemClickListener(
                HomeOptionsClickListener(this, 2)
        )
        // Inside run, this is the header binding, hence this@HomeFragment; the cart icon gets
        // HomeClickListener index 0 and the search box index 1.
        binding.header.run {
            ivCart.visibility = View.VISIBLE
            ivCart.setOnClickListener(HomeClickListener(this@HomeFragment, 0))
            ViewCompat.setTooltipText(ivCart, getString(R.string.label_cart))
            (activity as BaseActivity).cartCountView = tvCart
            (activity as BaseActivity).updateCartBadge()
            llSearchContainer.setOnClickListener(HomeClickListener(this@HomeFragment, 1))
        }
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's pages.
        binding.vpHome.adapter = pagerAdapter
        binding.tblHome.setupWithViewPager(binding.vpHome)
        binding.vpHome.addOnPageChangeListener(pageChangeListener)
        binding.tblHome.addOnTabSelectedListener(tabSelectedListener)

        // Because state is a StateFlow, each new collection receives the current state first.
        repeatWithViewLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect { newState ->
                setLoading(newState.loading)
                // The loaded top menu becomes the pager's tabs.
                if (newState is ShowingHome) {
                    pagerAdapter?.topMenuModels = newState.menuModels.filterNotNull()
                    // Also makes the TabLayout, linked through setupWithViewPager, rebuild its
                    // tabs from the new menu.
                    pagerAdapter?.notifyDataSetChanged()
                }
            }
        }

        // Registered on childFragmentManager, so only results under this key set by child
        // fragments reach LoginResultListener, and only while this fragment is at least STARTED.
        childFragmentManager.setFragmentResultListener("LoginResultKey", this, LoginResultListener(1, this))
        notificationPermission?.let { lifecycle.addObserver(it) }
        // The runtime notification permission exists only from API 33, so earlier versions skip
        // the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermission?.requestNotificationPermission()
        }
    }

    /**
     * While loading, shows the shimmer and hides the pager and tabs, and the reverse otherwise;
     * the shimmer starts before it is shown and is hidden before it stops.
     */
    fun setLoading(loading: Boolean) {
        binding.run {
            if (loading) {
                this.loading.run {
                    startShimmer()
                    visibility = View.VISIBLE
                }
            } else {
                this.loading.run {
                    visibility = View.GONE
                    stopShimmer()
                }
            }
            vpHome.visibility = if (loading) View.GONE else View.VISIBLE
            tblHome.visibility = if (loading) View.GONE else View.VISIBLE
            this.loading.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    companion object {
        const val DEFAULT = 0
    }
}
