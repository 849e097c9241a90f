/*
 * Routes a click by the fixed action index given at construction. Navigation uses the target
 * fragment's NavController, and the terms page uses its child fragment manager.
 */
package app.dailycheckin.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.galnevik.android.R
import com.galnevik.android.modules.dailycheckin.presentation.ui.DailyCheckInFragment
import app.modal.StaticPageFragment

/**
 * Acción según el índice: 0 y 1 vuelven atrás, 2 abre favoritos y el resto muestra los términos.
 */
class DailyCheckInClickListener(
    private val target: DailyCheckInFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> NavHostFragment.findNavController(target).popBackStack()
            1 -> NavHostFragment.findNavController(target).popBackStack()
            // Navigates to the global favorites destination with no arguments and no navigation
            // options.
            2 -> NavHostFragment.findNavController(target).navigate(R.id.action_global_favorites, null, null)
            else -> {
                // Any index outside 0 to 2, negatives included, lands here. The terms page is
                // picked by the content key in the bundle and shown through the target's child
                // fragment manager.
                StaticPageFragment.newInstance(
                    bundleOf(
                        "staticContent" to "daily-check-in-terminos",
                        "staticContentTitle" to target.getString(R.string.label_terms)
                    )
                )
                    .show(target.childFragmentManager, "Terms and conditions")
            }
        }
    }

}
