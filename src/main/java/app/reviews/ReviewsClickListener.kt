package app.reviews

import android.view.View
import com.facebook.login.z_2
import com.galnevik.android.R
import com.galnevik.android.modules.reviews.presentation.ui.screens.ReviewsFragment

class ReviewsClickListener(val fragment: ReviewsFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Mode 0 calls o(); every other mode navigates to R.id.action_global_home.
        when (mode) {
            0 -> z_2.h0(fragment).o()
            else -> z_2.h0(fragment).m(R.id.action_global_home, null, null)
        }
    }
}
