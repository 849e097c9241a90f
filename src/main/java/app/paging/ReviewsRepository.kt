/*
 * Implements ReviewRepository on top of ReviewsService, turning HTTP responses into domain results
 * or exceptions. getReviews flattens each page's orders, sellers and products into one ReviewItem
 * list, and addReview posts a rating. removeReview and reportReview first make the remote call
 * through CoroutineUtils.execute, then patch the reviews cached on ProductHolder.product so the
 * held product matches the server. Failed responses raise IllegalStateException; addReview instead
 * raises MessageException for a 400 that carries a non-empty JSON message.
 */
package app.paging

import app.coroutines.CoroutineUtils
import app.errors.MessageException
import app.product.ProductHolder
import app.product.review.ProductReview
import app.product.review.ReviewsResponse
import converters.RatingConverter
import app.reviews.repository.ReviewRepository
import com.galnevik.android.modules.reviews.data.models.ProductReviewRequestModel
import com.galnevik.android.modules.reviews.data.models.ReviewRequestModel
import com.galnevik.android.modules.reviews.data.source.ReviewsService
import com.galnevik.android.modules.reviews.domain.entities.ReviewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection

class ReviewsRepository(
    private val reviewsService: ReviewsService,
    private val reviewMapping: RatingConverter
) : ReviewRepository {

    /**
     * Filters out cached reviews whose reviewId equals the given id; if no product or rating is
     * held, only the remote call takes effect.
     */
    override suspend fun removeReview(customerId: Int) {
        CoroutineUtils.execute { reviewsService.blockCustomer(customerId) }

        ProductHolder.product?.rating?.apply {
            reviews = reviews.filter {
                customerId != it.reviewId
            }
        }
    }

    override suspend fun getReviews(page: Int): ReviewsResponse {
        val request = ReviewRequestModel(page)
        val response = reviewsService.getReviews(request)

        if (response.isSuccessful) {

            // A successful response is assumed to have a body; a null body throws
            // NullPointerException here.
            val item = response.body()!!
            val totalPage = item.totalPage
            val currentPage = item.currentPage

            // Two nested flattens yield one item per product, so two orders each holding one
            // seller with three products give six items.
            val reviewItem =
                item.customerReviews.values.map { order ->

                    order.sellers.values.map { seller ->
                        seller.productsList.map {

                            ReviewItem(
                                order.orderNumber,
                                order.datePurchase,
                                it.sku,
                                it.slug,
                                it.name,
                                it.imageUrl,
                                it.review != null,
                                it.review?.title,
                                it.review?.detail,
                                it.review?.rating ?: 0
                            )
                        }
                    }.flatten()
                }.flatten()

            return ReviewsResponse(totalPage, currentPage, reviewItem)
        } else {
            throw IllegalStateException("Request error")
        }
    }

    override suspend fun reportReview(productId: Int) {
        CoroutineUtils.execute { reviewsService.reportRating(productId) }

        ProductHolder.product?.rating?.apply {
            // Matching review objects are mutated in place and kept in the list, so other holders
            // of them also see isReported.
            reviews = reviews.map {
                if (productId == it.reviewId) {
                    it.isReported = true
                }
                it
            }
        }
    }

    override suspend fun addReview(review: ProductReview) {
        val request =
            ProductReviewRequestModel(review.rating.toDouble(), review.title, review.comment, review.orderNumber)

        val response = reviewsService.addReview(review.slug, request)

        if (response.isSuccessful) {
            response.body()
        } else {

            var error: JSONObject? = null
            response.errorBody()?.let {

                // Reading the error body blocks, so it is done off the caller's thread
                withContext(Dispatchers.IO) {
                    it.string()
                }.let {
                    // An unparseable error body leaves error null, which leads to the generic
                    // exception below.
                    error = runCatching { JSONObject(it) }.getOrNull()
                }
            }

            // Only a 400 with a non-empty message passes server text to the caller.
            if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST && error != null
                && error!!.optString("message").isNotEmpty()) {
                throw MessageException(error!!.getString("message")!!)
            } else {
                throw IllegalStateException("Request error")
            }
        }
    }
}
