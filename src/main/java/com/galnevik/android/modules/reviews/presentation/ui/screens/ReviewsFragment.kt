package com.galnevik.android.modules.reviews.presentation.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import reviews.ui.ReviewsAdapter
import app.action.AnalyticsTracker
import app.analytics7.ProductViewEvent
import app.fragment.hilt.BaseHiltFragment
import com.galnevik.android.R
import com.galnevik.android.databinding.FragmentReviewsBinding
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ReviewsViewModel
import flowutils.repeatWithViewLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.ErrorLogger

/**
 * Paged list of reviews that asks for the next page when the list can no longer scroll down and the
 * page asked for last has arrived.
 */
class ReviewsFragment : BaseHiltFragment(21) {
    private var _binding: FragmentReviewsBinding? = null
    val binding get() = _binding!!

    val viewModel: ReviewsViewModel by viewModels()
    /**
     * First page is 1, so the first scroll-triggered request asks for page 2.
     */
    var currentPage = 1
    lateinit var reviewsAdapter: ReviewsAdapter
    lateinit var tracker: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorLogger.log("ON CREATE")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ErrorLogger.log("ON CREATE VIEW")
        _binding = FragmentReviewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        binding.rvMyReviews.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        tracker.track(ProductViewEvent.VIEW_USER_REVIEWS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ErrorLogger.log("ON VIEW CREATED")

        binding.toolbar.apply {
            title = getString(R.string.label_reviews_title)
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }

        binding.rvMyReviews.apply {
            setHasFixedSize(true)
            // No item animator, so the list does not animate items as each new list is submitted.
            itemAnimator = null
            adapter = reviewsAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Requests the next page once the list reaches its end, the page asked for last
                    // has arrived and it was not the last one
                    if (!canScrollVertically(1) && currentPage == viewModel.currentPage && currentPage < viewModel.totalPages) {
                        viewModel.loadReviews(++currentPage)
                    }
                }
            })
        }

        collectState()
    }

    private fun collectState() {
        repeatWithViewLifecycle(Lifecycle.State.STARTED) {
            // Each collection loads the first page again, so paging starts over from it.
            currentPage = 1
            // Each state replaces the whole adapter list, so it is expected to hold every page
            // loaded so far.
            // The rows' buttons lead to the review's detail or to the review form.
            reviewsAdapter.eventFlow.onEach(app.reviews.ReviewsNavigationCollector(this@ReviewsFragment, null) as suspend (app.reviews.mvi.NavigationEvent) -> Unit).launchIn(this)
            viewModel.uiState.collect { state ->
                setLoadingState(state.isLoading)
                reviewsAdapter.submitList(state.reviewsItems)
            }
        }
    }

    fun setLoadingState(isLoading: Boolean) {
        with(binding) {

            if (isLoading) {
                loading.startShimmer()
            } else {
                loading.stopShimmer()
            }

            // Content and loader visibility are always opposite, so exactly one of them shows.
            with(clContainer) {
                visibility = if (isLoading) View.GONE else View.VISIBLE
            }
            with(loading) {
                visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
    }
}
