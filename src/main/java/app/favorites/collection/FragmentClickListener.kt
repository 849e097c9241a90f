/*
 * A click listener opens the collection editor from a ChooseCollectionFragment as a child dialog,
 * with an empty title and the CREATE action.
 */
package app.favorites.collection

import android.view.View
import androidx.core.os.bundleOf
import app.collections.ItemAction

class FragmentClickListener(
    val fragment: ChooseCollectionFragment,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Both branches run the same code, so the kind value does not change the result. The dialog is
     * tagged "EditCollection" in the fragment's child manager.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> with(fragment) {
                EditCollectionFragment().apply {
                    arguments = bundleOf("COLLECTION_TITLE" to "", "IS_EDIT_COLLECTION" to ItemAction.CREATE)
                }.show(
                    childFragmentManager,
                    "EditCollection",
                )
            }

            else -> with(fragment) {
                EditCollectionFragment().apply {
                    arguments = bundleOf("COLLECTION_TITLE" to "", "IS_EDIT_COLLECTION" to ItemAction.CREATE)
                }.show(
                    childFragmentManager,
                    "EditCollection",
                )
            }
        }
    }
}
