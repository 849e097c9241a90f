/*
 * Shows a product's review summary in a list whose tapped rows open the write-review screen for
 * that item. The view binding lives only from onCreateView to onDestroyView. onViewCreated wires
 * the toolbar, the list with its divider and elevation handling, then starts collecting the view
 * model's state, handing each summary to collectSummaryState with this fragment. A login result
 * from a child fragment dispatches LoadReviewSummary again, and setLoadingState swaps the shimmer
 * placeholder with the content.
 */
package com.galnevik.android.modules.reviews.presentation.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.reviews.adapters.ProductReviewAdapter
import app.product.review.ProductReviewItem
import app.reviews.mvi.LoadReviewSummary
import app.reviews.collectSummaryState
import app.action.AnalyticsTracker
import app.analytics7.ProductViewEvent
import app.fragment.hilt.BaseHiltFragment
import com.galnevik.android.databinding.FragmentProductReviewSummaryBinding
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewSummaryViewModel
import androidx.recyclerview.widget.DividerItemDecoration
import flowutils.repeatWithViewLifecycle
import app.compose.LoaderDialogController
import app.ui.mapping.ReviewMessageMapper
import overlay.ElevationController
import overlay.OverlayManager

class ProductReviewSummaryFragment : BaseHiltFragment(19) {

    private var _binding: FragmentProductReviewSummaryBinding? = null
    /**
     * Non-null access to _binding; reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    val binding get() = _binding!!

    val viewModel: ProductReviewSummaryViewModel by viewModels()
    lateinit var adapter: ProductReviewAdapter
    lateinit var navigator: ReviewMessageMapper
    lateinit var reviewsCallback: LoaderDialogController
    lateinit var hideElevationOnScroll: ElevationController
    lateinit var overlayManager: OverlayManager
    lateinit var tracker: AnalyticsTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentProductReviewSummaryBinding.inflate(inflater, container, false).also {
            _binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept while the fragment itself
        // lives on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once per creation, so each return to this screen sends the
        // rating view event again.
        tracker.track(ProductViewEvent.VIEW_PRODUCT_RATING)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

            rvReviews.adapter = adapter
            rvReviews.addItemDecoration(
                DividerItemDecoration(
                    rvReviews.context,
                    RecyclerView.VERTICAL
                )
            )
            hideElevationOnScroll.attach(toolbar, rvReviews)
            // A tapped row's item goes to navigateToReviews.
            adapter.onItemClick = ::navigateToReviews
        }
        collectState()
        // A login result posted by a child fragment under this key reloads the summary, so whether
        // the user may review is asked again; the listener is removed when this fragment is destroyed.
        childFragmentManager.setFragmentResultListener("LoginResultKey", this) { _, result ->
            viewModel.dispatchIntent(LoadReviewSummary)
        }
    }

    fun navigateToReviews(reviewItem: ProductReviewItem) {
        // The tapped item travels to the write-review screen as its writeReviewItem navigation
        // argument.
        findNavController().navigate(
            ProductReviewSummaryFragmentDirections
                .actionProductReviewFragmentToWriteReviewFragment(writeReviewItem = reviewItem)
        )
    }

    private fun collectState() {
        // Collection is tied to the view lifecycle with STARTED as its bound, not to the
        // fragment's own lifecycle.
        repeatWithViewLifecycle(Lifecycle.State.STARTED) {
            // Only state.summary is passed on; no other part of the state is read here.
            viewModel.uiState.collect { state -> collectSummaryState(this@ProductReviewSummaryFragment, state.summary) }
        }
    }

    /**
     * For example, isLoading true starts the shimmer, hides the container and shows the
     * placeholder; false stops the shimmer and does the reverse, so exactly one of the two is
     * visible.
     */
    fun setLoadingState(isLoading: Boolean) {
        with(binding) {
            if (isLoading) {
                loading.startShimmer()
            } else {
                loading.stopShimmer()
            }

            with(container) {
                visibility = if (isLoading) View.GONE else View.VISIBLE
            }
            with(loading) {
                visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
    }
}
