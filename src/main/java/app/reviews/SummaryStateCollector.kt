/*
 * Renders the review summary screen from each SummaryEffect. LOADING turns the loading state on.
 * ShowingSummary fills the toolbar, review count, average, per-rating list, reviews and sort
 * chips, while EMPTY hides the bottom container and shows the retry view. Both result cases switch
 * loading off first, and any other effect changes nothing.
 */
package app.reviews

import android.view.View
import android.widget.LinearLayout
import ap.RatingCountAdapter
import com.galnevik.android.R
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewSummaryFragment
import j8.ReviewSortChipListener
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import app.ui.compose.ClickHandler
import app.product.review.SortOrder
import app.reviews.mvi.ErrorKind
import app.reviews.mvi.ShowingSummary
import app.reviews.mvi.SummaryEffect

suspend fun collectSummaryState(fragment: ProductReviewSummaryFragment, state: SummaryEffect){
    when (state) {
        ErrorKind.LOADING -> {
            fragment.setLoadingState(true)
        }

        is ShowingSummary -> {
            fragment.setLoadingState(false)
            val summary = state.summary
            with(summary) {
                with(fragment) {
                    with(binding!!){
                        toolbar.setTitle(productDetail.name)
                        // The total picks the plural form and also fills its number placeholder.
                        subtitleView.text = resources.getQuantityString(
                            R.plurals.label_reviewQuantity,
                            totalReviews,
                            totalReviews,
                        )
                        // Truncates the average to one decimal with a dot separator, whatever the
                        // locale, so 4.37 shows 4.3. The float goes through toString() to
                        // BigDecimal first, so 4.2f shows 4.2; its binary value, 4.1999998…, would
                        // truncate to 4.1.
                        with(DecimalFormat("0.0")) {
                            roundingMode = RoundingMode.DOWN
                            val symbols = DecimalFormatSymbols()
                            symbols.decimalSeparator = '.'
                            decimalFormatSymbols = symbols
                            titleView.text = format(avgRating.toString().toBigDecimal())
                        }
                        ratingBar.rating = avgRating
                        // A new adapter is built on every ShowingSummary from the total and the
                        // per-rating counts.
                        listView.adapter = RatingCountAdapter(
                            totalReviews,
                            ratingQuantity,
                        )
                        // The whole review list is replaced, so all rows are redrawn.
                        adapter.items = reviews
                        adapter.notifyDataSetChanged()

                        // select the sort
                        val filterChipId = with(viewModel.mappings) {
                            // The when is exhaustive over the three SortOrder values, so adding
                            // one needs a new chip id here.
                            when (state.order) {
                                SortOrder.LATEST -> R.id.orderLatest
                                SortOrder.HIGHER_RATING -> R.id.orderHigherRating
                                SortOrder.LOWER_RATING -> R.id.orderLowerRating
                            }
                        }
                        // check() runs before this state's listener is attached, so the
                        // preselection does not reach the new ReviewSortChipListener.
                        chipGroup.check(filterChipId)
                        chipGroup.setOnCheckedChangeListener(
                            ReviewSortChipListener(
                                fragment,
                                state,
                                binding!!,
                                8,
                            )
                        )

                        // The review entry area shows only when canReview is true, and the submit
                        // click gets the fragment and summary.
                        frameContainer.visibility = if (state.summary.canReview) View.VISIBLE else View.GONE
                        submitButton.setOnClickListener(ClickHandler(27, fragment, summary))
                    }
                }
            }
        }

        ErrorKind.EMPTY -> {
            fragment.setLoadingState(false)

            with(fragment) {
                with(binding!!){
                    bottomContainer.visibility = View.GONE
                    with(adView) {
                        // Inside with(adView), this is the ad view binding, so the retry handler
                        // gets that binding and the fragment.
                        root.visibility = View.VISIBLE
                        (llRetry as LinearLayout).setOnClickListener(ClickHandler(28, this, fragment))
                    }
                }
            }
        }

        else -> {

        }
    }

 }
