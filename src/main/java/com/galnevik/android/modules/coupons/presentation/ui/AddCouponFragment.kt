/*
 * Shows the add-coupon screen: a coupon text field with an apply/remove button, a coupon list and
 * a loading animation. The view binding lives from onCreateView to onDestroyView. While the view
 * is at least STARTED, the view model's state is collected through a ViewStateCollector. The
 * companion's extension helpers update the binding for loading, the empty list and the coupon
 * info, and the button's clicks go back to the view model as ApplyCoupon intents through
 * sendIntent. Every resume logs a screen_view analytics event.
 */
package com.galnevik.android.modules.coupons.presentation.ui

import app.coupons2.ApplyCoupon
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.fragment.hilt.BaseHiltFragment
import app.layout.ViewStateCollector
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.galnevik.android.R
import com.galnevik.android.databinding.FragmentAddCouponBinding
import com.galnevik.android.modules.coupons.presentation.business.AddCouponViewModel
import couponlist.CouponsAdapter
import dagger.hilt.android.AndroidEntryPoint
import flowutils.repeatWithViewLifecycle
import forms.ErrorMapper
import fragmentanalytics.AnalyticsEvent
import fragmentanalytics.FragmentAnalytics
import javax.inject.Inject
import app.pricing.Coupon

@AndroidEntryPoint
class AddCouponFragment : BaseHiltFragment(1) {

    private var _binding: FragmentAddCouponBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    internal val viewModel by viewModels<AddCouponViewModel>()

    @Inject
    lateinit var formExtensions: ErrorMapper

    @Inject
    lateinit var adapter: CouponsAdapter

    @Inject
    lateinit var tracker: FragmentAnalytics

    companion object {
        const val defaultValue = 0

        /**
         * While loading, only the animation is shown and the scroll container is hidden; otherwise
         * the reverse, with the animation cancelled.
         */
        fun AddCouponFragment.updateLoading(loading: Boolean) {
            if (loading) {
                binding.loading.playAnimation()
            } else {
                binding.loading.cancelAnimation()
            }
            binding.nsvContainer.isVisible = !loading
            binding.loading.isVisible = loading
        }

        fun AddCouponFragment.updateGroupVisibility(showEmpty: Boolean) {
            binding.groupList.isVisible = !showEmpty
            binding.groupEmpty.isVisible = showEmpty
        }

        /**
         * Coupon.EMPTY means no coupon is applied, so the button reads Apply and sends a coupon
         * built from the field's current text. Any other coupon makes the button read Remove; its
         * click starts the loading state and then sends Coupon.EMPTY to clear it.
         */
        fun AddCouponFragment.bindCouponInfo(coupon: Coupon) {
            val hasCoupon = coupon != Coupon.EMPTY
            with(binding) {
                etCoupon.setText(coupon.code)
                btnApply.apply {
                    setText(
                        if (hasCoupon) R.string.label_remove else R.string.label_apply
                    )
                    // Removes the applied coupon or applies the typed one
                    setOnClickListener {
                        if (hasCoupon) {
                            updateLoading(true)
                            sendIntent(Coupon.EMPTY)
                        } else {
                            sendIntent(Coupon.EMPTY.withCode(etCoupon.text.toString()))
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentAddCouponBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
            rvCoupons.adapter = adapter
            formExtensions.init(etCoupon)
        }
        // Collection stops when the view drops below STARTED and restarts when it returns; because
        // state is a StateFlow, the latest value is delivered again on restart.
        repeatWithViewLifecycle(Lifecycle.State.STARTED) {
            viewModel.state.collect(ViewStateCollector(3, this@AddCouponFragment))
        }
    }

    override fun onResume() {
        super.onResume()
        tracker.analytics.trackEvent(
            "screen_view",
            mapOf(
                "screen_name" to AnalyticsEvent.VIEW_COUPON_PAGE.eventName,
                "screen_class" to this.javaClass.simpleName
            )
        )
    }

    fun sendIntent(coupon: Coupon) =
        viewModel.sendIntentNow(ApplyCoupon(coupon))

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding, since the fragment can outlive its view.
        _binding = null
    }

}
