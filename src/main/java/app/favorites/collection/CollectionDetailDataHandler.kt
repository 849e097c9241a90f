/*
 * Renders a loaded FavoritesCollection into the detail fragment's views. It sets the toolbar
 * title, a product-count subtitle and an edit action bound to this collection, then shows either
 * the empty container or the products. It needs the fragment's binding to be set, since
 * `binding!!` throws otherwise.
 */
package app.favorites.collection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.galnevik.android.R
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionDetailFragment
import app.collection.FavoritesCollection

class CollectionDetailDataHandler(private val fragment: CollectionDetailFragment) : suspend (FavoritesCollection) -> Unit {
    override suspend fun invoke(collection: FavoritesCollection) {

        val host = fragment

        val binding = host.binding!!
        val toolbar = binding.toolbar as MaterialToolbar

        // The listener is replaced on each call, so the edit action always captures the most
        // recently delivered collection.
        toolbar.menu.findItem(R.id.addCollection).setOnMenuItemClickListener(
            CollectionEditMenuClickListener(collection, host)
        )
        toolbar.title = collection.name
        toolbar.subtitle =
            host.getString(R.string.label_totalProducts, collection.productsCount)

        // The choice rests on `productsCount`; for example, a count of 0 hides the list and shows
        // the empty container without touching the adapter.
        if (collection.productsCount == 0) {
            binding.rvCollectionContent.visibility = View.GONE
            binding.emptyContainer.root.visibility = View.VISIBLE
        } else {
            val adapter = host.adapter
            adapter.items = collection.products
        }
    }
}
