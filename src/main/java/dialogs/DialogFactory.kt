package dialogs

import androidx.core.os.bundleOf
import app.compose.ModalDialogFragment
import com.galnevik.android.common.ui.alerts.DialogConfig

/**
 * Builds the two-button modal that reads its texts and image from the "dialog_config" argument.
 */
object DialogFactory {
    @JvmStatic
    fun create(config: DialogConfig): ModalDialogFragment =
        ModalDialogFragment().apply {
            arguments = bundleOf("dialog_config" to config)
        }
}
