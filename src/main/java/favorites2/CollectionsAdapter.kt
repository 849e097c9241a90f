/*
 * Shows a list of CollectionRow values in one card layout and picks what to bind by each row's
 * type. A CollectionItem row fills the title, product count and image slots from its
 * FavoritesCollection on a gray card. A NewCollection row shows the create label, an empty count
 * and each slot's own drawable on a purple card. Both kinds share FavoriteViewHolder, whose
 * placeholders map pairs each image slot with a drawable resource.
 */
package favorites2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.AppUtils
import app.ui.ClickDispatcher
import com.galnevik.android.R
import databinding.BenefitItemBinding
import product.list.FavoriteViewHolder

class CollectionsAdapter : RecyclerView.Adapter<FavoriteViewHolder>() {


    /**
     * The setter only stores the list; getItemCount and onBindViewHolder read whatever was last
     * assigned.
     */
    var items: List<CollectionRow> = listOf()
        set(value){ field = value
        }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {

        val itemRow = items[position]

        // Each branch sets the title, count, card color, every image slot and the click listener,
        // so a recycled holder keeps nothing from the row it showed before.
        when(itemRow) {
            is CollectionItem -> {
                val c = itemRow.data
                val title = c.name
                val products = c.products

                with(holder.binding) {
                    tvTitle.text = title
                    tvCount.text = "${c.productsCount}"
                    imagesContainer.setCardBackgroundColor(holder.itemView.context.getColor(R.color.gray_50))
                    // Slots match products by position. With four slots and two products, slots 0
                    // and 1 take product images, while lookups for slots 2 and 3 throw and become
                    // placeholders through runCatching.
                    holder.placeholders.entries.forEachIndexed { index, entry ->
                        // Slots without a product (or without an image) show the placeholder
                        val image = runCatching { products[index].image }.getOrNull() ?: ""
                        val imageView = entry.key
                        if (image.isEmpty())
                            imageView.setImageResource(R.drawable.favorite_placeholder_big)
                        else {
                            val context = holder.itemView.context
                            AppUtils.loadImageDefaultSize(
                                image,
                                imageView
                            )
                        }
                    }

                    // Taps go to a ClickDispatcher holding this row; the create row passes 6 where
                    // this one passes 5.
                    root.setOnClickListener(ClickDispatcher(5, itemRow))
                }
            }
            is NewCollection -> {
                with(holder.binding) {
                    tvTitle.text = holder.itemView.context.getString(R.string.label_createNewCollection)
                    tvCount.text = ""

                    imagesContainer.setCardBackgroundColor(holder.itemView.context.getColor(R.color.purple_400))
                    holder.placeholders.forEach { (k, v) ->
                        k.setImageResource(v)
                    }

                    root.setOnClickListener(ClickDispatcher(6, itemRow))
                }
            }

        }



    }

    /**
     * viewType is ignored, so both row kinds inflate the same binding, created without attaching
     * it to parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {

        return FavoriteViewHolder(
            BenefitItemBinding.inflate(
            LayoutInflater.from(parent.context),
                parent, false))
    }

    override fun getItemCount(): Int = items.size

}
