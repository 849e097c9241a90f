/*
 * Shows the form for rating and reviewing one purchased product. onCreate reads the product
 * details and a display flag from the arguments. onCreateView inflates the layout and builds the
 * binding by hand, throwing if any required child is absent. onViewCreated wires the toolbar,
 * rating bar and send button, then starts collecting through repeatWithViewLifecycle. binding
 * exists only between onCreateView and onDestroyView, so every use must fall inside that window.
 */
package com.galnevik.android.modules.reviews.presentation.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.fragment.hilt.BaseHiltFragment
import app.ui.ClickDispatcher
import app.ui.compose.ClickHandler
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.ads.FragmentReviewProductBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import com.galnevik.android.R
import com.galnevik.android.modules.reviews.presentation.business.viewmodels.ProductReviewViewModel
import com.galnevik.android.objects.CustomRatingBar
import dagger.hilt.android.AndroidEntryPoint
import app.di.AppUtils
import javax.inject.Inject
import flowutils.repeatWithViewLifecycle
import kotlinx.coroutines.CoroutineScope
import logging.ErrorLogger
import app.compose.LoaderDialogController
import app.ui.mapping.ReviewMessageMapper
import reviewrouting.ReviewRouter
import app.reviews.ProductReviewCollector
import app.reviews.RatingChangeListener
import product.list.ProductTouchListener
import app.action.AnalyticsTracker
import app.analytics7.ProductViewEvent

@AndroidEntryPoint
class ProductReviewFragment : BaseHiltFragment(18) {

    /**
     * Set only in onCreateView and cleared in onDestroyView, so it is null whenever no view
     * exists.
     */
    var binding: FragmentReviewProductBinding? = null

    @Inject
    lateinit var reviewRouter: ReviewRouter

    @Inject
    lateinit var loaderDialog: LoaderDialogController

    @Inject
    lateinit var tracker: AnalyticsTracker

    @Inject
    lateinit var mappings: ReviewMessageMapper

    /**
     * viewModels() ties the ProductReviewViewModel to this fragment; the instance is created on
     * the first read of value and survives configuration changes.
     */
    val viewModel: Lazy<ProductReviewViewModel> = viewModels()

    /**
     * These defaults hold until onCreate copies the arguments over them.
     */
    var isFromPdp: Boolean = false
    var orderNumber: String = ""
    var productReviewSlug: String = ""
    var productImage: String = ""
    var productName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ErrorLogger.log("ON CREATE")

        // With no arguments bundle, every field keeps its default. A missing string key yields "",
        // and a missing key_from_pdp yields false.
        arguments?.let {
            productReviewSlug = it.getString("key_product_review_slug") ?: ""
            productName = it.getString("key_review_product_name") ?: ""
            productImage = it.getString("key_review_product_image") ?: ""
            orderNumber = it.getString("key_order_number") ?: ""
            isFromPdp = it.getBoolean("key_from_pdp", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        ErrorLogger.log("ON CREATE VIEW")

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.fragment_review_product, container, false)
        // Each required child view is looked up in turn; the first missing one is reported below
        var missingId = R.id.btnSendProductReview
        // The as Button? cast turns a missing view into null, which takes the error path below. A
        // view with this id but of another type throws ClassCastException instead.
        val sendButton = ViewBindings.findChildViewById<View>(view, R.id.btnSendProductReview) as Button?
        if (sendButton != null) {
            missingId = R.id.clReviewSummary
            val reviewSummary = ViewBindings.findChildViewById<View>(view, R.id.clReviewSummary) as ConstraintLayout?
            if (reviewSummary != null) {
                missingId = R.id.clSnackContainer
                val snackContainer = ViewBindings.findChildViewById<View>(view, R.id.clSnackContainer) as CoordinatorLayout?
                if (snackContainer != null) {
                    missingId = R.id.containerProductReview
                    val productReviewContainer = ViewBindings.findChildViewById<View>(view, R.id.containerProductReview) as ConstraintLayout?
                    if (productReviewContainer != null) {
                        missingId = R.id.ctlContainerProductReview
                        val productReviewConstraint =
                            ViewBindings.findChildViewById<View>(view, R.id.ctlContainerProductReview) as ConstraintLayout?
                        if (productReviewConstraint != null) {
                            missingId = R.id.cvProductReview
                            val productReviewCard = ViewBindings.findChildViewById<View>(view, R.id.cvProductReview) as CardView?
                            if (productReviewCard != null) {
                                missingId = R.id.imageView
                                val imageView = ViewBindings.findChildViewById<View>(view, R.id.imageView) as ImageView?
                                if (imageView != null) {
                                    missingId = R.id.ivProductImage
                                    val productImageView = ViewBindings.findChildViewById<View>(view, R.id.ivProductImage) as ImageView?
                                    if (productImageView != null) {
                                        missingId = R.id.rating
                                        val ratingBar = ViewBindings.findChildViewById<View>(view, R.id.rating) as CustomRatingBar?
                                        if (ratingBar != null) {
                                            missingId = R.id.svContainer
                                            val scrollContainer = ViewBindings.findChildViewById<View>(view, R.id.svContainer) as NestedScrollView?
                                            if (scrollContainer != null) {
                                                missingId = R.id.tilReviewComment
                                                val commentInput =
                                                    ViewBindings.findChildViewById<View>(view, R.id.tilReviewComment) as TextInputLayout?
                                                if (commentInput != null) {
                                                    missingId = R.id.tilTitleReview
                                                    val titleInput =
                                                        ViewBindings.findChildViewById<View>(view, R.id.tilTitleReview) as TextInputLayout?
                                                    if (titleInput != null) {
                                                        missingId = R.id.toolbar
                                                        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as MaterialToolbar?
                                                        if (toolbar != null) {
                                                            missingId = R.id.tvHeaderTitle
                                                            val headerTitle =
                                                                ViewBindings.findChildViewById<View>(view, R.id.tvHeaderTitle) as TextView?
                                                            if (headerTitle != null) {
                                                                missingId = R.id.tvProductName
                                                                val productNameView =
                                                                    ViewBindings.findChildViewById<View>(view, R.id.tvProductName) as TextView?
                                                                if (productNameView != null) {
                                                                    // The layout's root must be a RelativeLayout; any
                                                                    // other root type throws ClassCastException here.
                                                                    val root = view as RelativeLayout
                                                                    // Reached only when all fifteen lookups succeeded.
                                                                    // The binding keeps these views for onViewCreated
                                                                    // and the click handlers.
                                                                    binding = FragmentReviewProductBinding(
                                                                        root, sendButton, reviewSummary,
                                                                        snackContainer, productReviewContainer,
                                                                        productReviewConstraint, productReviewCard,
                                                                        imageView, productImageView, ratingBar,
                                                                        scrollContainer, commentInput, titleInput,
                                                                        toolbar, headerTitle, productNameView
                                                                    )
                                                                    return root
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first lookup that returned null. For example, if tvHeaderTitle is
        // absent, every id before it was found, so the message reports the full resource name of
        // tvHeaderTitle.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including a return from the background, so one visit to the screen
        // can record several events.
        tracker.track(ProductViewEvent.VIEW_PRODUCT_REVIEW)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the views must be
        // released here.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs right after onCreateView has returned, and onCreateView either set
        // binding or threw, so binding is non-null at this point.
        val currentBinding = binding!!

        val toolbar = currentBinding.toolbar as MaterialToolbar
        // Clicks on the toolbar's navigation icon are passed to a ClickDispatcher bound to this
        // fragment.
        toolbar.setNavigationOnClickListener(ClickDispatcher(18, this))

        // Only when key_from_pdp was true is the toolbar recoloured to a white background with
        // gray icon and title. Otherwise it keeps the colours from the layout.
        if (isFromPdp) {
            val context = requireContext()
            toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            toolbar.setNavigationIconTint(ContextCompat.getColor(requireContext(), R.color.gray_600))
            toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.gray_900))
        }

        val ratingBar = currentBinding.rating as CustomRatingBar
        // Both raw touches and rating changes are handed to listeners that hold this fragment, so
        // they can reach its state.
        ratingBar.setOnTouchListener(ProductTouchListener(1, this))
        ratingBar.setOnRatingBarChangeListener(RatingChangeListener(this))

        (currentBinding.tvProductName as TextView).text = productName

        context
        // productImage came from the arguments in onCreate and is loaded into ivProductImage.
        AppUtils.loadImage(productImage, currentBinding.ivProductImage as ImageView)

        (currentBinding.btnSendProductReview as Button).setOnClickListener(ClickHandler(26, this, currentBinding))

        // The collector is bound to this fragment and runs through repeatWithViewLifecycle with
        // STARTED as the threshold. The cast matches the suspend lambda type that the call
        // expects.
        repeatWithViewLifecycle(Lifecycle.State.STARTED, ProductReviewCollector(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
