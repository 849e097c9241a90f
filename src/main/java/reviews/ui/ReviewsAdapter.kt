/*
 * Shows a list of review rows and loading rows in a RecyclerView. submitList replaces the rows,
 * and each row's viewType picks its holder: 0 gives a review card, 1 gives a looping loading
 * animation. Buttons on the review card emit navigation events into a shared flow from coroutines
 * in uiScope. Screens collect eventFlow to react to them.
 */
package reviews.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import app.tileoverlay.MultiTypeHolder

import app.reviews.mvi.NavigationEvent

import holders.LoadingViewHolder
import holders.ReviewViewHolder

import com.airbnb.lottie.LottieAnimationView
import com.galnevik.android.R
import com.galnevik.android.databinding.ModCardProductReviewBinding
import com.galnevik.android.modules.reviews.domain.entities.ReviewItem

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import app.di.AppUtils
import app.di.AppUtils2

class ReviewsAdapter(
    val uiScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Read by getItemCount, getItemViewType and onBindViewHolder. It starts empty, so nothing is
     * drawn until submitList is called.
     */
    var items: List<ProductReviewCollectContinuation> = emptyList()

    /** Replaces the rows with the given list and redraws them. */
    fun submitList(list: List<ProductReviewCollectContinuation>) {
        items = list
        // Redraws every row with no diffing, so each call rebinds all visible holders.
        notifyDataSetChanged()
    }
    /**
     * Built with no replay and no buffer, so emit waits until every current collector takes the
     * event. An event emitted while nothing collects is dropped.
     */
    val events = MutableSharedFlow<NavigationEvent>()
    /**
     * Read-only view of events for observers, so only this adapter can emit.
     */
    val eventFlow = events.asSharedFlow()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    /**
     * Any view type other than 0 or 1 throws UnsupportedOperationException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            ReviewItemUiModel.VIEW_TYPE -> {
                // attachToParent is false because RecyclerView attaches the row view itself.
                val binding = ModCardProductReviewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                ReviewViewHolder(binding)
            }
            1 -> {
                val binding = MultiTypeHolder.inflateAnimation(
                    LayoutInflater.from(parent.context),
                    parent
                )
                LoadingViewHolder(binding)
            }
            else -> throw UnsupportedOperationException()
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Uses the same view type as onCreateViewHolder, so the casts below match the holder
        // created for that type.
        when (getItemViewType(position)) {
            ReviewItemUiModel.VIEW_TYPE -> {
                val m = holder as ReviewViewHolder
                val model = items[position] as ReviewItemUiModel
                // Click listeners cannot call the suspending emit, so each click launches a
                // coroutine in uiScope. The emitted event carries the row model and the chosen
                // action.
                val onClick = { review: ReviewItem, action: ActorUiModel ->
                    uiScope.launch {
                        events.emit(Review(model, action))
                    }
                    Unit
                }
                val itemRv = model.review
                with(m.binding.reviewCard) {
                    val ctx = m.itemView.context
                    tvProductName.text = itemRv.name
                    // The purchase date is formatted first, then inserted into the delivered-date
                    // string resource.
                    tvProductDeliveredDate.text = String.format(
                        ctx.getString(R.string.label_review_delivered_date),
                        AppUtils2.formatDisplayDate(itemRv.datePurchase)
                    )
                    rbProductRating.rating = itemRv.rating.toFloat()
                    AppUtils.loadImage(itemRv.imageUrl, ivProductImage)

                    // Both buttons' visibility is set on every bind because holders are recycled.
                    // A reviewed item shows only the detail button, and any other item shows only
                    // the review button.
                    if (itemRv.isReviewed) {
                        btnGoDetailReview.text = ctx.getString(R.string.label_review_show_review)
                        btnGoDetailReview.visibility = View.VISIBLE
                        btnGoProductReview.visibility = View.GONE
                    } else {
                        btnGoProductReview.text = ctx.getText(R.string.label_review_to_review)
                        btnGoDetailReview.visibility = View.GONE
                        btnGoProductReview.visibility = View.VISIBLE
                    }
                    // Listeners are set again on every bind so that a recycled holder acts on its
                    // current item.
                    btnGoDetailReview.setOnClickListener {
                        onClick.invoke(itemRv, ShowReviewUiModel)
                    }
                    btnGoProductReview.setOnClickListener {
                        onClick.invoke(itemRv, GoReviewsUiModel)
                    }
                }
            }
            1 -> {
                val m = holder as LoadingViewHolder
                with(m.binding) {
                    // Throws ClassCastException if the binding's primary view is not a
                    // LottieAnimationView.
                    with(primary as LottieAnimationView) {
                        val name = context.getString(R.string.lottie_blue_doggy)
                        setAnimation(name)
                        // Resets progress so a recycled loading row starts its animation from the
                        // beginning.
                        setProgress(0.0f)
                        playAnimation()
                    }
                }
            }
            else -> Unit
        }
    }
}
