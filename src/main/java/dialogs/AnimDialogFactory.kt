package dialogs

import androidx.core.os.bundleOf
import app.dailycheckin.ui.AnimDialogFragment

/**
 * Builds the animated dialog with the title, description and animation asset it reads from its
 * arguments.
 */
object AnimDialogFactory {
    fun newInstance(title: String, desc: String, anim: String): AnimDialogFragment =
        AnimDialogFragment().apply {
            arguments = bundleOf(
                "ARG_TITLE" to title,
                "ARG_DESC" to desc,
                "ARG_ANIM" to anim
            )
        }
}
