/*
 * Opens the edit dialog from the detail toolbar. The dialog is built from the captured
 * collection's name with ItemAction.EDIT and shown in the fragment's child fragment manager under
 * the tag "EditCollection".
 */
package app.favorites.collection

import android.view.MenuItem
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionDetailFragment
import dialogs.DialogFactory
import app.collection.FavoritesCollection
import app.collections.ItemAction

class CollectionEditMenuClickListener(val collection: FavoritesCollection, val fragment: CollectionDetailFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val selected = collection
        val host = fragment
        val requestId = "EditCollection"
        val modalEditAddCollection = DialogFactory.newInstance(selected.name, ItemAction.EDIT)
        modalEditAddCollection.show(host.childFragmentManager, requestId)
        // Returning true marks the click as consumed.
        return true
    }
}
