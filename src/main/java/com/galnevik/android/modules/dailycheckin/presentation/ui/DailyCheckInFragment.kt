/*
 * Shows the daily check-in screen. It inflates a view binding and wires the toolbar, terms,
 * favorites and offers clicks and the related-products carousel. It then hands state collection to
 * DailyCheckInCollector through repeatWithViewLifecycle at Lifecycle.State.STARTED. Retries go
 * back through the fragment-scoped view model's requestChannel. binding exists only between
 * onCreateView and onDestroyView, so every binding!! access must run inside that window.
 */
package com.galnevik.android.modules.dailycheckin.presentation.ui

import app.analytics6.ViewEvent
import app.analytics.ScreenEventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.fragment.hilt.BaseHiltFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.SnapHelper
import app.bridge.callbacks.BundleAndComposeHandler
import app.adapter.ProductCarouselAdapter
import dailycheckin.flow.CountdownFormatter
import app.dailycheckin.ui.DailyCheckInClickListener
import app.dailycheckin.ui.DailyCheckInCollector
import com.galnevik.android.databinding.FragmentDailyCheckInBinding
import com.galnevik.android.modules.dailycheckin.presentation.business.DailyCheckInViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import flowutils.repeatWithViewLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.galnevik.android.R
import dailycheckin.flow.RequestCheckInAction
import app.pricing.Coupon

@AndroidEntryPoint
class DailyCheckInFragment : BaseHiltFragment(2) {

    @Inject
    lateinit var tracker: ScreenEventLogger

    /**
     * Scoped to this fragment, so the view model and its channels survive view recreation but not
     * removal of the fragment.
     */
    val viewModel: DailyCheckInViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView. The view model's scope outlives the view,
     * so the binding must not be kept past that point.
     */
    var binding: FragmentDailyCheckInBinding? = null

    @Inject
    lateinit var relatedProductAdapter: ProductCarouselAdapter

    @Inject
    lateinit var snapHelper: SnapHelper

    @Inject
    internal lateinit var navigator: CountdownFormatter

    companion object {
        /**
         * Plays or cancels the loading animation and keeps the content and loading views mutually
         * exclusive. For example, true hides llContent and shows loading. It throws if called
         * after onDestroyView, because binding is then null.
         */
        fun setLoadingState(fragment: DailyCheckInFragment, loading: Boolean) {
            fragment.binding!!.apply {
                if (loading) this.loading.playAnimation() else this.loading.cancelAnimation()
                llContent.isVisible = !loading
                this.loading.isVisible = loading
            }
        }
    }

    /**
     * Opens the user's coupons, where the campaign's voucher is listed.
     */
    fun openCoupon(coupon: Coupon) {
        NavHostFragment.findNavController(this).navigate(R.id.myCouponsFragment)
    }

    /**
     * Hides the error view and, when asked to retry, requests the check-in again.
     */
    fun handleUnlinkFragment(retry: Boolean) {
        // Safe calls make this a no-op once the view is destroyed.
        binding?.incErrorView?.root?.isVisible = false
        binding?.scrollViewContainer?.isVisible = true
        if (retry) {
            // Runs in the view lifecycle scope, so a pending emit is cancelled with the view.
            // Because requestChannel has no replay, the retry only reaches uiState while it is
            // being collected.
            viewLifecycleOwner.lifecycleScope.launch { RequestCheckInAction()(viewModel.requestChannel) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentDailyCheckInBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen logs another screen view.
        tracker.analytics.trackEvent(
            "screen_view",
            mapOf(
                "screen_name" to ViewEvent.VIEW_DAILY_CHECK_IN.eventName,
                "screen_class" to this.javaClass.simpleName
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // All four click targets share one DailyCheckInClickListener type, told apart only by
            // the integer passed with the fragment.
            toolbar.setNavigationOnClickListener(
                DailyCheckInClickListener(this@DailyCheckInFragment, 0)
            )
            tvTerms.setOnClickListener(
                DailyCheckInClickListener(this@DailyCheckInFragment, 3)
            )
            btnMyFavorites.setOnClickListener(
                DailyCheckInClickListener(this@DailyCheckInFragment, 2)
            )
            btnOffers.setOnClickListener(
                DailyCheckInClickListener(this@DailyCheckInFragment, 1)
            )
            rvRelatedProducts.apply {
                adapter = relatedProductAdapter
                // Lets RecyclerView skip re-measuring itself when adapter contents change; this
                // holds only while item changes never alter the list's own size.
                setHasFixedSize(true)
            }
            snapHelper.attachToRecyclerView(rvRelatedProducts)

            // A fresh BundleAndComposeHandler is built for each click, which receives the clicked
            // product and its position.
            relatedProductAdapter.onProductClick = { product, position -> BundleAndComposeHandler(11, this@DailyCheckInFragment).invoke(product, position) }
        }
        // The cast is unchecked because the target is a generic suspend function type, and the
        // suppression silences that warning.
        @Suppress("UNCHECKED_CAST")
        repeatWithViewLifecycle(
            state = Lifecycle.State.STARTED,
            block = DailyCheckInCollector(this, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
