/*
 * Fetches reviews from the home service with a no-argument ReviewsRequestModel.
 */
package app.home

import app.home.preferences.ReviewsRequestModel

class FetchReviewsLambda(private val repository: HomeRepositoryImpl) {
    suspend operator fun invoke(): Any = repository.homeService.getReviews(ReviewsRequestModel())
}
