/*
 * Click listener for the reviews screen that navigates through the fragment's NavController. Mode
 * 0 goes up one level, and any other mode navigates to action_global_home with no arguments or
 * options.
 */
package app.reviews

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.galnevik.android.R
import com.galnevik.android.modules.reviews.presentation.ui.screens.ReviewsFragment

class ReviewsClickListener(val fragment: ReviewsFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            else -> NavHostFragment.findNavController(fragment).navigate(R.id.action_global_home, null, null)
        }
    }
}
