/*
 * Zero-argument callback that acts on the compose view's navigation controller according to a
 * fixed index. Index 1 navigates to the settings destination, and any other index pops the back
 * stack.
 */
package settings.flow

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import com.galnevik.android.R

class NavigationCallback(private val composeView: ComposeView, private val index: Int) : Function0<Unit>  {
    override fun invoke() {
        when (index) {
            0 -> composeView.findNavController().popBackStack()

            1 -> composeView.findNavController().navigate(R.id.settingsFragment, null, null)

            else -> composeView.findNavController().popBackStack()
        }
    }
}
