package dialogs

import androidx.core.os.bundleOf
import app.collections.ItemAction
import app.compose.ModalDialogFragment
import app.favorites.collection.EditCollectionFragment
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

    /**
     * The collection sheet for a title and an action; an empty title with CREATE opens it blank
     * for a new collection.
     */
    @JvmStatic
    fun newInstance(title: String, action: ItemAction): EditCollectionFragment =
        EditCollectionFragment().apply {
            arguments = bundleOf("COLLECTION_TITLE" to title, "IS_EDIT_COLLECTION" to action)
        }
}
