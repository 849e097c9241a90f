package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.collection.FavoritesCollection
import com.galnevik.android.R
import javax.inject.Inject

/** The user's collections, one row each with the name and how many products it holds. */
class CollectionListAdapter @Inject constructor() :
    ListAdapter<FavoritesCollection, CollectionListAdapter.CollectionRowHolder>(SameCollection) {

    class CollectionRowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvCollectionName)
        val count: TextView = view.findViewById(R.id.tvCollectionCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CollectionRowHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_collection_row, parent, false)
    )

    /** What a tap on a row does: the list screen opens the collection's products. */
    var onCollectionClick: (FavoritesCollection) -> Unit = {}

    override fun onBindViewHolder(holder: CollectionRowHolder, position: Int) {
        val collection = getItem(position)
        holder.name.text = collection.name
        holder.count.text = collection.productsCount.toString()
        holder.itemView.setOnClickListener { onCollectionClick(collection) }
    }

    private object SameCollection : DiffUtil.ItemCallback<FavoritesCollection>() {
        override fun areItemsTheSame(oldItem: FavoritesCollection, newItem: FavoritesCollection) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: FavoritesCollection, newItem: FavoritesCollection) = oldItem == newItem
    }
}
