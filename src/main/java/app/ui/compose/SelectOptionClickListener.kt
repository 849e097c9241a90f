package app.ui.compose

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.galnevik.android.common.ui.component.SelectOptionFragment

/**
 * Click listener for a SelectOptionFragment that, depending on its action, either dismisses that
 * fragment or posts an empty "action_listener" fragment result to its parent.
 */
internal class SelectOptionClickListener(private val fragment: SelectOptionFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // Only action 0 dismisses; every other value goes to the parent.
            INITIAL_POSITION -> {
                fragment.dismiss()
            }

            else -> {
                // notify the parent fragment through an empty fragment result
                val parent = fragment.parentFragment
                // Without a parent fragment the click does nothing and the sheet stays open.
                if (parent != null) {
                    parent.setFragmentResult(
                        "action_listener",
                        bundleOf()
                    )
                }
            }
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
