/*
 * Handles the two buttons of the edit-collection sheet for the EditCollectionFragment it holds.
 * Kind 0 opens a delete confirmation dialog, and any other kind checks the typed name and submits
 * it. The class is a (View) -> Unit so that ClickForwarder can wrap it, and invoke simply calls
 * onButtonClick. A save hands an EditCollectionResult to the parent fragment and closes the sheet.
 * A delete only opens the dialog, and the fragment's own confirmation listener acts on its answer.
 */
package app.favorites.collection

import app.dialogs.DialogFactory
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.ui.enums.SnackbarType
import com.galnevik.android.R
import com.galnevik.android.common.ui.alerts.DialogConfig
import com.galnevik.android.modules.favorites.presentation.business.contract.EditCollectionResult
import app.di.AppUtils
import androidx.fragment.app.setFragmentResult
import ui.snackbar.SnackbarHelper

class EditCollectionDialogHandler(private val fragment: EditCollectionFragment, private val kind: Int) : (View) -> Unit {
    fun onButtonClick(view: View) {
        val fragment = this.fragment
        when (kind) {
            0 -> {
                // collectionTitle is lateinit and is set in onCreate only when the fragment has
                // arguments; if it was never set, reading it here throws.
                val message = fragment.getString(R.string.label_favoritesDeleteMessage, fragment.collectionTitle)
                val accept = fragment.getString(R.string.label_accept)
                val cancel = fragment.getString(R.string.label_cancel)
                // The dialog lives in the child fragment manager; onViewCreated listens for its
                // answer under confirmation_listener.
                DialogFactory.create(
                    DialogConfig(message, "", accept, cancel, R.drawable.modal_warning)
                ).show(fragment.childFragmentManager, "ShouldDelete")
            }
            else -> {
                // binding is non-null only while the view exists, which is also the only time its
                // buttons can be clicked.
                val binding = fragment.binding!!
                val name = (binding.etCollectionTitle as EditText).text.toString()
                // Any non-empty text is accepted, so a title of a single space passes and is sent
                // as the name.
                if (name.length > 0) {
                    val editCollectionResult = EditCollectionResult(name, fragment.editType)
                    val bundle = Bundle()
                    bundle.putParcelable("EDIT_COLLECTION_RESULT_DATA", editCollectionResult)
                    val parentFragment = fragment.parentFragment
                    // Without a parent fragment the result is dropped, but the sheet still
                    // dismisses.
                    if (parentFragment != null) {
                        parentFragment.setFragmentResult("EDIT_COLLECTION_RESULT", bundle)
                    }
                    fragment.dismiss()
                } else {
                    val binding1 = fragment.binding!!
                    (binding1.etCollectionTitle as EditText).requestFocus()
                    // The first empty save creates the snackbar helper on the current view's snack
                    // container; later saves reuse it.
                    val value = fragment.viewModelLazy.value as SnackbarHelper
                    val message = fragment.getString(R.string.label_mustSpecifyName)
                    val anchor = value.view
                    AppUtils.showSnackbarSimple(anchor.context, SnackbarType.SNACKBAR_WARNING, anchor, message, 5000)
                }
            }
        }
    }

    override fun invoke(view: View) {
        onButtonClick(view)
    }
}
