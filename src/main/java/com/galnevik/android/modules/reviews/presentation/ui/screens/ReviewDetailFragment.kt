/*
 * Shows one review read from the fragment arguments: its product image, title, comment, product
 * name and star rating. The review is read in onCreate, before any view exists, and onViewCreated
 * fills the views from it once onCreateView has set the binding. Each lifecycle step is logged,
 * and each resume sends the review view event.
 */
package com.galnevik.android.modules.reviews.presentation.ui.screens

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.action.AnalyticsTracker
import app.analytics7.ProductViewEvent
import app.fragment.hilt.BaseHiltFragment
import com.galnevik.android.databinding.FragmentReviewDetailBinding
import com.galnevik.android.modules.reviews.domain.entities.ReviewItem
import logging.ErrorLogger
import app.di.AppUtils

class ReviewDetailFragment : BaseHiltFragment(20) {

    private var _binding: FragmentReviewDetailBinding? = null
    /**
     * Throws a NullPointerException if read outside the span from onCreateView onward.
     */
    private val binding get() = _binding!!

    /**
     * Set only when arguments exist; without them onViewCreated throws
     * UninitializedPropertyAccessException on first read.
     */
    private lateinit var reviewItem: ReviewItem
    lateinit var tracker: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorLogger.log("ON CREATE")
        arguments?.apply {
            // A missing key yields null, and casting null to the non-null ReviewItem throws, as
            // does a Parcelable of another type.
            reviewItem = getParcelable<Parcelable>(KEY_REVIEW_DETAIL) as ReviewItem
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ErrorLogger.log("ON CREATE VIEW")
        _binding = FragmentReviewDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        tracker.track(ProductViewEvent.VIEW_PRODUCT_REVIEW_SUCCESS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ErrorLogger.log("ON VIEW CREATED")
        binding.apply {
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            AppUtils.loadImage(reviewItem.imageUrl, ivProductImage)
            tvTitleReview.text = reviewItem.title
            tvCommentReview.text = reviewItem.detail
            tvProductName.text = reviewItem.name
            // RatingBar takes a Float, so the review's rating is converted first.
            rbReviewDetail.rating = reviewItem.rating.toFloat()
        }
    }

    companion object {
        private const val KEY_REVIEW_DETAIL = "key_review_detail"
    }
}
