/*
 * Handles a ReviewsLoaded state by closing the loader, popping the review form off the back stack
 * and opening the review success destination. The success screen gets a bundle with the product
 * image and name and the entered title, comment and rating. Other states are ignored.
 */
package app.reviews

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.galnevik.android.R
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewFragment
import com.galnevik.android.objects.CustomRatingBar
import app.reviews.mvi.ReviewState
import app.reviews.mvi.ReviewsLoaded

suspend fun collectReviewResult(fragment: ProductReviewFragment, state: ReviewState) {
    when (state) {
        is ReviewsLoaded -> {
            with(fragment) {
                loaderDialog.dismissLoader()
                // The pop runs before navigate, so the success screen is opened from the screen
                // that was below the form.
                fragment.findNavController().popBackStack()
                // If a text input layout has no edit text, the safe call gives null and toString()
                // stores the string "null".
                val bundle = bundleOf(
                    "success_review_image" to productImage,
                    "success_review_product_name" to productName,
                    "success_review_title" to (binding!!.tilTitleReview as TextInputLayout).editText?.text.toString(),
                    "success_review_comment" to (binding!!.tilReviewComment as TextInputLayout).editText?.text.toString(),
                    "success_review_rating" to (binding!!.rating as CustomRatingBar).rating,
                )
                fragment.findNavController().navigate(
                    R.id.reviewSuccessFragment,
                    bundle,
                    null,
                )
            }
        }

        else -> {}
    }
}
