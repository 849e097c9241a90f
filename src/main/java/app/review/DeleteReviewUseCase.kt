/*
 * Reports the review's id through the reviews repository when the user account is connected, and
 * otherwise throws PaymentException without calling the repository.
 */
package app.review

import app.checkout2.PaymentException
import app.myaccount.repository.UserAccountRepository
import app.paging.ReviewsRepository
import app.product.review.ProductReviewItem

class DeleteReviewUseCase(
    private val repository: ReviewsRepository,
    private val userRepository: UserAccountRepository
) {
    /**
     * Suspends for the repository call, so callers must handle PaymentException.
     */
    suspend operator fun invoke(review: ProductReviewItem) {

        if (userRepository.isConnected()) {
            repository.reportReview(review.id)
        } else {
            throw PaymentException()
        }
    }
}
