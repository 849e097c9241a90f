package favorites2

import app.collection.CollectionProductItem
import androidx.recyclerview.widget.DiffUtil

class CollectionDiffCallback (val oldList:List<CollectionProductItem>, val newList:List<CollectionProductItem>) : DiffUtil.Callback(){
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Rows match by product id, so an edited product counts as a change, not a removal and
     * insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        return oldList.get(oldItemPosition).id == newList.get(newItemPosition).id
    }

    /**
     * Compares with CollectionProductItem's equals, so any differing property triggers a rebind.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList.get(oldItemPosition) == newList.get(newItemPosition)
    }
}
