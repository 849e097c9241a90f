/*
 * Shows favorite products as cards, wiring item_favorite_product views by hand into a
 * ProductCardBinding so that ProductViewHolder can serve this layout. Replacing items runs
 * DiffUtil against the previous list and dispatches only the changes. Stable ids come from each
 * item's id. Binding fills the brand, name, price, stock and discount state, and routes taps, long
 * presses and touches to product listeners built around the holder.
 */
package favorites2

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.textview.MaterialTextView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.di.AppUtils
import app.favorites.collection2.FavoritesMenuCallback
import app.collection.CollectionProductItem
import app.di.AppUtils2
import com.galnevik.android.R
import money.CurrencyParser
import product.list.ProductActionClickListener
import product.list.ProductLongClickListener
import product.list.ProductTouchListener
import product.list.ProductViewHolder
import ui.binding.ProductCardBinding

class FavoriteProductAdapter(
    private val priceFormatter: CurrencyParser,
    private val listener: FavoritesMenuCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Stable ids stay enabled whatever value is requested.
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    /**
     * The setter diffs the old list (field) against the new one, so RecyclerView gets granular
     * updates instead of a full refresh.
     */
    internal var items: List<CollectionProductItem> = emptyList()
        set(value) {
            val diffResult = DiffUtil.calculateDiff(CollectionDiffCallback(field, value))
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
            field = value
        }

    override fun getItemCount() = items.size

    /**
     * Stable ids are forced on, so each item's id must be unique within the list.
     */
    override fun getItemId(position: Int) = items[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // The card is both the holder's view and the binding's root.
        val card = LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_product, parent, false) as CardView
        // The arguments are positional, so their order must match ProductCardBinding's parameters.
        // The card fills two of the slots.
        return ProductViewHolder(
            ProductCardBinding(
                card,
                card.findViewById<Button>(R.id.btnFavoriteAddToCart),
                card,
                card.findViewById<CardView>(R.id.cvFavoriteImage),
                card.findViewById<ImageView>(R.id.ivFavoriteImage),
                card.findViewById<ImageView>(R.id.ivFavoriteOutOfStock),
                card.findViewById<ImageView>(R.id.ivFavoriteMenu),
                card.findViewById<ImageView>(R.id.ivFavoriteDelete),
                card.findViewById<TextView>(R.id.tvFavoritePercentageOff),
                card.findViewById<TextView>(R.id.tvFavoriteOldPrice),
                card.findViewById<TextView>(R.id.tvFavoriteBrand),
                card.findViewById<MaterialTextView>(R.id.tvFavoriteName),
                card.findViewById<TextView>(R.id.tvFavoritePrice)
            ),
            priceFormatter,
            listener
        )
    }

    /**
     * The cast holds because onCreateViewHolder only returns ProductViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProductViewHolder
        val item = items[position]

        with(viewHolder) {
            val context: Context = itemView.context
            val image = item.image
            AppUtils.loadImageDefaultSize(image, binding.imageView as ImageView)
            // The generic binding fields hold this layout's content: discountView holds the brand,
            // ratingBar the name and subtitleView the price.
            binding.run {
                (discountView as TextView).text = item.brandName
                (ratingBar as TextView).text = item.name

                (subtitleView as TextView).text = AppUtils2.formatPrice(item.price)
                (secondaryView as View).visibility = if (item.isActive) View.VISIBLE else View.GONE
                (secondaryView as View).setOnClickListener(ProductActionClickListener(this@with, item, 0))

                // The button is enabled only when the sku is non-empty and both flags are true.
                // For example, an active item with hasStock false shows the out-of-stock label,
                // shows rightContainer and disables the button.
                val hasStock = item.isActive
                val isAvailable = item.hasStock
                // Each action listener gets the holder, the item and an integer code. The
                // thumbnail uses 1, while secondaryView and the button share 0.
                thumbnail.setOnClickListener(ProductActionClickListener(this@with, item, 1))
                rightContainer.visibility = if (isAvailable) View.GONE else View.VISIBLE
                (primaryButton as Button).apply {
                    text = this.context.getString(if (!isAvailable) R.string.label_btnOutOfStock else R.string.label_addToCart)
                    isEnabled = item.sku.isNotEmpty() && hasStock && isAvailable
                    setOnClickListener(ProductActionClickListener(this@with, item, 0))
                }

                // Both discount views are hidden first because holders are recycled. Otherwise a
                // card reused from a discounted item would keep that item's labels.
                priceView.apply {
                    visibility = View.GONE
                }
                titleView.visibility = View.GONE

                val discountRate = item.percentageOff
                val newPrice = item.price
                val oldPrice = item.originalPrice
                // Both conditions are required. Price 80, originalPrice 100 and percentageOff 20.0
                // show 100 struck through with the label built from 20. An originalPrice of 80
                // shows neither view.
                if (discountRate > 0.0 && oldPrice > newPrice) {
                    priceView.apply {
                        visibility = View.VISIBLE
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        text = AppUtils2.formatPrice(oldPrice)
                    }
                    titleView.apply {
                        visibility = View.VISIBLE
                        // toInt truncates the rate, so 19.9 shows as 19.
                        text = context.getString(
                            R.string.label_percentageOff,
                            context.getString(R.string.label_percentageFormat, discountRate.toInt())
                        )
                    }
                }

                // The root tap uses code 3. Long presses go to ProductLongClickListener, and
                // touches go to ProductTouchListener with 0 and the holder.
                rootView.apply {
                    setOnClickListener(ProductActionClickListener(this@with, item, 3))
                    setOnLongClickListener(ProductLongClickListener(this@with, item))
                    setOnTouchListener(ProductTouchListener(0, this@with))
                }
            }
        }
    }
}
