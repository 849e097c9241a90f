/*
 * Shows a confirmation screen after a review is submitted, filled from the fragment's arguments:
 * the reviewed product's image URL, a title, the comment and the rating. onCreateView inflates the
 * layout and looks up every required child view, then wraps them in a ProductCardBinding; a
 * missing view fails at once, naming its resource. onViewCreated then copies the argument values
 * into the public properties and pushes them into the binding's views. Every time the screen
 * resumes, a product-view analytics event is tracked, and both clickable views close the screen.
 */
package com.galnevik.android.modules.reviews.presentation.ui.screens

import app.action.AnalyticsTracker
import app.analytics7.ProductViewEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.ProductCardBinding
import androidx.viewbinding.ViewBindings
import com.galnevik.android.R
import com.galnevik.android.R.id as ViewId
import com.galnevik.android.modules.myaccount.presentation.ui.screens.HiltFragmentWithKind
import logging.ErrorLogger
import app.di.AppUtils

class SuccessReviewFragment : HiltFragmentWithKind(2) {

    /**
     * The lateinit values are only set in onViewCreated, and only when arguments exist. Reading
     * them earlier, or without arguments, throws.
     */
    lateinit var imageUrl: String
    lateinit var title: String
    lateinit var comment: String
    var rating: Float = 0f

    /**
     * Must be assigned before onResume, which uses it.
     */
    lateinit var tracker: AnalyticsTracker

    private var _binding: ProductCardBinding? = null
    /**
     * Valid only between onCreateView's successful return and whatever clears _binding. Outside
     * that window, the !! throws.
     */
    private val binding get() = _binding!!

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
        val view = inflater.inflate(
            R.layout.fragment_success_review,
            container, false
        )
        // Id of the view currently looked up, reported when it is missing
        var id = ViewId.btnContinueReviewing
        // Each lookup that finds nothing leaves the block early, with id still holding that view's
        // id. The error below can then report exactly which view was missing.
        run bind@{
            val btnContinueReviewing = ViewBindings.findChildViewById<View>(view, ViewId.btnContinueReviewing) as Button? ?: return@bind
            id = ViewId.clContainer
            val clContainer = ViewBindings.findChildViewById<View>(view, ViewId.clContainer) as ConstraintLayout? ?: return@bind
            id = ViewId.clReviewSummary
            val clReviewSummary = ViewBindings.findChildViewById<View>(view, ViewId.clReviewSummary) as ConstraintLayout? ?: return@bind
            id = ViewId.cvSuccessReview
            val cvSuccessReview = ViewBindings.findChildViewById<View>(view, ViewId.cvSuccessReview) as CardView? ?: return@bind
            id = ViewId.ivClose
            val ivClose = ViewBindings.findChildViewById<View>(view, ViewId.ivClose) as ImageView? ?: return@bind
            id = ViewId.ivProductImage
            val ivProductImage = ViewBindings.findChildViewById<View>(view, ViewId.ivProductImage) as ImageView? ?: return@bind
            id = ViewId.ivSuccessHeader
            val ivSuccessHeader = ViewBindings.findChildViewById<View>(view, ViewId.ivSuccessHeader) as ImageView? ?: return@bind
            id = ViewId.rbProductRating
            val rbProductRating = ViewBindings.findChildViewById<View>(view, ViewId.rbProductRating) as RatingBar? ?: return@bind
            id = ViewId.tvHeaderTitle
            val tvHeaderTitle = ViewBindings.findChildViewById<View>(view, ViewId.tvHeaderTitle) as TextView? ?: return@bind
            id = ViewId.tvProductDescription
            val tvProductDescription = ViewBindings.findChildViewById<View>(view, ViewId.tvProductDescription) as TextView? ?: return@bind
            id = ViewId.tvProductName
            val tvProductName = ViewBindings.findChildViewById<View>(view, ViewId.tvProductName) as TextView? ?: return@bind
            id = ViewId.tvReviewLegend
            val tvReviewLegend = ViewBindings.findChildViewById<View>(view, ViewId.tvReviewLegend) as TextView? ?: return@bind
            // The layout's root is cast directly, so it must be a ConstraintLayout.
            val root = view as ConstraintLayout
            _binding = ProductCardBinding(
                root, btnContinueReviewing, clContainer,
                clReviewSummary, cvSuccessReview, ivClose, ivProductImage, ivSuccessHeader,
                rbProductRating, tvHeaderTitle, tvProductDescription,
                tvProductName, tvReviewLegend
            )
            // A successful bind returns from onCreateView here. Only a failed lookup reaches the
            // code that throws.
            return root
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, not only the first, so returning to this screen logs the event
        // again.
        tracker.track(ProductViewEvent.VIEW_USER_REVIEW_DETAIL)
    }

    override fun getTheme(): Int {
        // Replaces the default dialog theme with R.style.FullDialog.
        return R.style.FullDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ErrorLogger.log("ON VIEW CREATED")
        super.onViewCreated(view, savedInstanceState)
        val bundle = this.arguments
        // Without arguments, none of the fields below are assigned before the binding block reads
        // them.
        if (bundle != null) {
            // orEmpty gives the lateinit string fields a value even when a key is absent.
            imageUrl = bundle.getString("success_review_image").orEmpty()
            bundle.getString("success_review_product_name")
            title = bundle.getString("success_review_title").orEmpty()
            comment = bundle.getString("success_review_comment").orEmpty()
            // Bundle.getFloat returns 0f when the key is missing, so the rating bar then shows
            // zero.
            rating = bundle.getFloat("success_review_rating")
        }

        // binding is non-null here because onCreateView only returns after _binding is set.
        with(binding) {
            (discountView as TextView).text = title
            priceView.text = comment
            (ratingBar as RatingBar).rating = rating
            AppUtils.loadImageDefaultSize(
                imageUrl,
                thumbnail as ImageView
            )

            (imageView as ImageView).setOnClickListener {
                dismiss()
            }

            (primaryButton as Button).setOnClickListener {
                dismiss()
            }
        }
    }
}
