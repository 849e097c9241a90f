/*
 * Pops the fragment's navigation back stack on click, whatever adapter code it was built with, so
 * a tap returns to the previous destination.
 */
package app.orders

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.galnevik.android.modules.orders.presentation.ui.MyOrdersFragment

class MyOrdersClickListener(
    private val fragment: MyOrdersFragment,
    private val adapter: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (adapter) {
            0 -> {
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            else -> {
                NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
    }
}
