/*
 * Hosts the favorites screen: toolbar with a cart badge, loading, empty and error views, and a
 * login sheet when the state demands it. The view model is owned here and reached by the child
 * list screens through their parent. Toolbar taps go to the view model, which echoes item ids back
 * through menuClicks to CheckoutFragmentHolder. Three collectors run while the view is started.
 * The EventBus handler is registered at the end of onViewCreated and unregistered in
 * onDestroyView, so it is registered once per view lifetime.
 */
package com.galnevik.android.modules.favorites.presentation.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.fragment.hilt.BaseHiltFragment
import com.galnevik.android.R
import com.galnevik.android.fragments.login.SocialLoginFragment
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel
import com.galnevik.android.views.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import delegates.FragmentDelegates
import favorites.ui.FavoritesLoginHandler
import com.galnevik.android.databinding.FragmentFavoritesMainBinding
import javax.inject.Inject
import flowutils.repeatWithViewLifecycle
import app.bridge.callbacks.BundleAndComposeHandler
import app.extensions.lazySnackbarHelper
import app.favorites.collection.CheckoutFragmentHolder
import app.favorites.collection.FavoritesMainObserver
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import app.analytics6.ScreenViewTracker
import app.analytics6.ViewEvent
import androidx.appcompat.widget.TooltipCompat

@AndroidEntryPoint
class FavoritesMainFragment : BaseHiltFragment(6) {
    /**
     * Valid only between onCreateView and onDestroyView, which every !! access assumes.
     */
    var binding: FragmentFavoritesMainBinding? = null

    @Inject
    lateinit var tracker: ScreenViewTracker

    @Inject
    lateinit var favoriteEventBus: FavoritesLoginHandler

    /**
     * Owned by this fragment, so child fragments resolving it through requireParentFragment get
     * this same instance.
     */
    val viewModel: FavoritesViewModel by viewModels()
    private val fragmentDelegate by FragmentDelegates.lazyFor(this)
    /** The snackbars of the screen's effects (added to cart, errors). */
    val lazyHost = lazySnackbarHelper(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_favorites_main, container, false)
        binding = FragmentFavoritesMainBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // EventBus rejects registering a subscriber that is already registered, so this unregister
        // must pair with the register in onViewCreated before the next view is created.
        EventBus.getDefault().unregister(favoriteEventBus)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreenView(ViewEvent.VIEW_FAVORITES)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cart item uses a custom action view whose clicks bypass the toolbar's menu listener,
        // so it gets its own listener.
        val menuItem = binding!!.toolbar.menu.findItem(R.id.cart).actionView
        menuItem?.let {
            it.setOnClickListener { viewModel.onCartClicked() }
            TooltipCompat.setTooltipText(it, getString(R.string.label_cart))
            // The cast throws if the host is not a BaseActivity. The activity keeps the badge view
            // and fills in the count immediately.
            val act = activity as BaseActivity
            act.cartCountView = it.findViewById(R.id.tvCart)
            act.updateCartBadge()
        }

        // Returning true marks every other menu click as handled; the view model decides what
        // follows.
        binding!!.toolbar.setOnMenuItemClickListener {
            viewModel.onMenuItemClicked(it.itemId)
            true
        }

        binding!!.emptyState.actionButton.setOnClickListener {
            viewModel.onEmptyStateActionClicked()
        }

        setFragmentResultListener("EDIT_COLLECTION_RESULT") { key, result ->
            BundleAndComposeHandler(16, this).invoke(key, result)
            viewModel.loadFavorites()
        }

        // collect suspends, so uiState and menuClicks each need their own lifecycle block.
        repeatWithViewLifecycle(Lifecycle.State.STARTED) {
            viewModel.uiState.collect { state ->
                showEmptyState(state.isLoading)
                // Shows the login sheet on each emission that still requires login, unless it is
                // already shown.
                if (state.requiresLogin) showSocialLogin()
            }
        }

        // Toolbar clicks the view model passes back (cart, add collection) go to the menu handling.
        repeatWithViewLifecycle(Lifecycle.State.STARTED) {
            // Ids not present in this toolbar's menu give null and are skipped.
            viewModel.menuClicks.collect { itemId ->
                binding!!.toolbar.menu.findItem(itemId)?.let { CheckoutFragmentHolder(0, this@FavoritesMainFragment).onMenuItemClick(it) }
            }
        }

        // The screen's states (toolbar actions, empty and error views) and its one-off effects.
        @Suppress("UNCHECKED_CAST")
        repeatWithViewLifecycle(Lifecycle.State.STARTED, FavoritesMainObserver(this, null) as suspend CoroutineScope.() -> Unit)

        // Registered after all views are wired, so events handled through it find the screen set
        // up.
        EventBus.getDefault().register(favoriteEventBus)
    }

    // Plays the loading animation and hides the content while true, the reverse while false.
    fun showEmptyState(isEmptyState: Boolean) {
        // Same toggle as the detail screen: true shows the animating loader and hides the scroll
        // content, false reverses it; empty and error views are always hidden first.
        binding!!.emptyState.root.visibility = View.GONE
        binding!!.errorState.root.visibility = View.GONE
        if (isEmptyState) binding!!.loading.playAnimation()
        else binding!!.loading.cancelAnimation()

        binding!!.nsvFavoritesContent.visibility = if (isEmptyState) View.GONE else View.VISIBLE
        binding!!.loading.visibility = if (isEmptyState) View.VISIBLE else View.GONE
    }

    fun showSocialLogin() {
        // The tag lookup stops duplicate sheets when requiresLogin stays true across emissions.
        // showNow commits synchronously, so the tag is already found on the very next emission.
        if (childFragmentManager.findFragmentByTag("SocialLogin") != null) return
        SocialLoginFragment.newInstance(null).showNow(
            this@FavoritesMainFragment.childFragmentManager, "SocialLogin"
        )
    }
}
