/*
 * Exposes its reviews repository publicly and declares no operations of its own.
 */
package app.review

import app.paging.ReviewsRepository

class ReviewUpdateUseCase(
    val repository: ReviewsRepository
)
