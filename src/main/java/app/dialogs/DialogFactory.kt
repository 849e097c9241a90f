package app.dialogs

import androidx.core.os.bundleOf
import app.compose.ModalDialogFragment
import com.galnevik.android.common.ui.alerts.DialogConfig

/**
 * Builds the two-button modal for a [DialogConfig]; the config travels as the "dialog_config"
 * argument that [ModalDialogFragment] reads.
 */
object DialogFactory {

    @JvmStatic
    fun create(config: DialogConfig): ModalDialogFragment =
        ModalDialogFragment().apply { arguments = bundleOf("dialog_config" to config) }
}
