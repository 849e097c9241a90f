package product.list

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ProductCardBinding
import app.favorites.collection2.FavoritesMenuCallback
import money.CurrencyParser

/**
 * The view holder's root is the binding root.
 */
class ProductViewHolder(
    val binding: ProductCardBinding,
    val priceFormatter: CurrencyParser,
    val listener: FavoritesMenuCallback
) : RecyclerView.ViewHolder(binding.rootView)
