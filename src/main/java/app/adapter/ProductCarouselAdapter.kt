/*
 * Binds a list of RelatedProduct into product cards for a RecyclerView. onCreateViewHolder builds
 * the binding tree by hand: it looks up each child by ID, nests OutOfStockBinding inside
 * ProductCardBinding inside MultiTypeHolder, and throws if any view is missing. onBindViewHolder
 * reads that same tree back through casts, so the two methods must agree on the structure. Binding
 * loads the image, sets the texts and the click listener, then switches between an out-of-stock
 * layout and a priced layout with CMR price, discount and rating. Assigning products does not
 * notify the adapter by itself.
 */
package app.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.banner2.BannerClickListener
import app.checkin.model.RelatedProduct
import app.di.AppUtils
import app.tracking4.AddressMapper
import app.tileoverlay.MultiTypeHolder
import androidx.core.content.ContextCompat
import com.galnevik.android.databinding.OutOfStockBinding
import com.galnevik.android.databinding.ProductCardBinding
import com.galnevik.android.R
import dailycheckin.flow.CountdownFormatter

class ProductCarouselAdapter internal constructor(
    private val formatter: CountdownFormatter,
    private val mappings: AddressMapper
) : RecyclerView.Adapter<PromoBannerViewHolder>() {

    /**
     * Read by both getItemCount and onBindViewHolder. After replacing it, callers must call one of
     * the adapter's notify methods so the RecyclerView rebinds with the new list.
     */
    var products: List<RelatedProduct> = emptyList()
    /**
     * Defaults to a callback that ignores both arguments.
     */
    var onProductClick: (RelatedProduct, Int) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoBannerViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.mod_list_product_carousel_container, parent, false)

        // Because the return type is Nothing, this can sit on the right of ?:, so each lookup
        // keeps a non-null type. The message carries the resource name from getResourceName.
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Lookups are scoped: productView is searched under the root, card children under
        // productView, and out-of-stock children under outOfStock. An ID moved to another depth in
        // the layout fails here.
        val productView: View = ViewBindings.findChildViewById(view, R.id.productView) ?: missingView(view, R.id.productView)
        val imageContainer: View = ViewBindings.findChildViewById(productView, R.id.imageContainer)
            ?: missingView(productView, R.id.imageContainer)
        val imageBinding = MultiTypeHolder.bindMainImage(imageContainer)
        val llDiscount: LinearLayout = ViewBindings.findChildViewById(productView, R.id.llDiscount)
            ?: missingView(productView, R.id.llDiscount)
        val llImageContainer: LinearLayout = ViewBindings.findChildViewById(productView, R.id.llImageContainer)
            ?: missingView(productView, R.id.llImageContainer)
        val llProductBigInnerContainer: LinearLayout = ViewBindings.findChildViewById(productView, R.id.llProductBigInnerContainer)
            ?: missingView(productView, R.id.llProductBigInnerContainer)
        val outOfStock: View = ViewBindings.findChildViewById(productView, R.id.outOfStock)
            ?: missingView(productView, R.id.outOfStock)
        val ivImage: ImageView = ViewBindings.findChildViewById(outOfStock, R.id.ivImage)
            ?: missingView(outOfStock, R.id.ivImage)
        val ivImage2: ImageView = ViewBindings.findChildViewById(outOfStock, R.id.ivImage2)
            ?: missingView(outOfStock, R.id.ivImage2)
        // The same RelativeLayout is passed as both the first and the fourth argument of
        // OutOfStockBinding.
        val outOfStockRoot = outOfStock as RelativeLayout
        val rlOutOfStockGeneralContent: RelativeLayout = ViewBindings.findChildViewById(outOfStock, R.id.rlOutOfStockGeneralContent)
            ?: missingView(outOfStock, R.id.rlOutOfStockGeneralContent)
        val rlOutOfStockProductDetails: RelativeLayout = ViewBindings.findChildViewById(outOfStock, R.id.rlOutOfStockProductDetails)
            ?: missingView(outOfStock, R.id.rlOutOfStockProductDetails)
        val tvOutOfStock: TextView = ViewBindings.findChildViewById(outOfStock, R.id.tvOutOfStock)
            ?: missingView(outOfStock, R.id.tvOutOfStock)
        val outOfStockBinding = OutOfStockBinding(
            outOfStockRoot, ivImage, ivImage2, outOfStockRoot,
            rlOutOfStockGeneralContent, rlOutOfStockProductDetails, tvOutOfStock
        )
        val rbProductRating: RatingBar = ViewBindings.findChildViewById(productView, R.id.rbProductRating)
            ?: missingView(productView, R.id.rbProductRating)
        val tvDiscountRate: TextView = ViewBindings.findChildViewById(productView, R.id.tvDiscountRate)
            ?: missingView(productView, R.id.tvDiscountRate)
        val tvOriginalPrice: TextView = ViewBindings.findChildViewById(productView, R.id.tvOriginalPrice)
            ?: missingView(productView, R.id.tvOriginalPrice)
        val tvProductBrandName: TextView = ViewBindings.findChildViewById(productView, R.id.tvProductBrandName)
            ?: missingView(productView, R.id.tvProductBrandName)
        val tvProductName: TextView = ViewBindings.findChildViewById(productView, R.id.tvProductName)
            ?: missingView(productView, R.id.tvProductName)
        val tvProductPrice: TextView = ViewBindings.findChildViewById(productView, R.id.tvProductPrice)
            ?: missingView(productView, R.id.tvProductPrice)
        val tvProductPricePerUnit: TextView = ViewBindings.findChildViewById(productView, R.id.tvProductPricePerUnit)
            ?: missingView(productView, R.id.tvProductPricePerUnit)
        val tvProductPromoPrice: TextView = ViewBindings.findChildViewById(productView, R.id.tvProductPromoPrice)
            ?: missingView(productView, R.id.tvProductPromoPrice)
        val vClickableArea: View = ViewBindings.findChildViewById(productView, R.id.vClickableArea)
            ?: missingView(productView, R.id.vClickableArea)
        // Arguments are positional and must follow ProductCardBinding's constructor order. Casting
        // productView to CardView fails if that view changes type in the layout.
        val productBinding = ProductCardBinding(
            productView as CardView, imageBinding, llDiscount, llImageContainer,
            llProductBigInnerContainer, outOfStockBinding, rbProductRating, tvDiscountRate,
            tvOriginalPrice, tvProductBrandName, tvProductName, tvProductPrice,
            tvProductPricePerUnit, tvProductPromoPrice, vClickableArea
        )
        // The root must be a CardView, because PromoBannerViewHolder also casts primary to
        // CardView to get its item view.
        val binding = MultiTypeHolder(view as CardView, productBinding, 24)
        return PromoBannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PromoBannerViewHolder, position: Int) {
        val product = products[position]
        val context = holder.itemView.context
        // This relies on onCreateViewHolder having stored a ProductCardBinding as secondary. Any
        // other holder type makes this cast throw.
        val productViewHolder = holder.binding.secondary as ProductCardBinding

        // The target is the secondary of the MultiTypeHolder returned by bindMainImage, and it is
        // assumed to be an ImageView.
        AppUtils.loadImageDefaultSize(
            product.image,
            (productViewHolder.mainImage as MultiTypeHolder).secondary as ImageView
        )

        (productViewHolder.tvProductBrandName as TextView).text = product.brand
        (productViewHolder.tvProductName as TextView).text = product.name
        (productViewHolder.vClickableArea as View).setOnClickListener(BannerClickListener(this, product, position, 2))

        // let only exposes the out-of-stock binding as it for both branches.
        productViewHolder.outOfStock.let {
            // Without stock, the price, CMR and unit-price texts, the discount row and the rating
            // are hidden and only the out-of-stock panel shows.
            if (!product.hasStock) {
                (productViewHolder.tvProductPrice as TextView).visibility = View.GONE
                (productViewHolder.tvProductPromoPrice as TextView).visibility = View.GONE
                (productViewHolder.tvProductPricePerUnit as TextView).visibility = View.GONE
                (productViewHolder.llDiscount as LinearLayout).visibility = View.GONE
                (productViewHolder.rbProductRating as RatingBar).visibility = View.GONE
                ((it as OutOfStockBinding).rlOutOfStockGeneralContent as RelativeLayout).visibility = View.VISIBLE
            } else {
                // In stock, both out-of-stock panels are hidden. This undoes what a recycled
                // out-of-stock row may have left visible.
                val outOfStock = it as OutOfStockBinding
                (outOfStock.rlOutOfStockGeneralContent as RelativeLayout).visibility = View.GONE
                (outOfStock.rlOutOfStockProductDetails as RelativeLayout).visibility = View.GONE

                // run returns its last expression, so hasCmr is cmrPrice > 0.0. For example,
                // cmrPrice 0.0 hides the promo price and gives hasCmr false. The promo text is
                // still formatted in that case.
                val hasCmr = (holder.binding.secondary as ProductCardBinding).run {
                    (tvProductPromoPrice as TextView).visibility = if (product.cmrPrice > 0.0) View.VISIBLE else View.GONE

                    (tvProductPromoPrice as TextView).setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        when (AppUtils.getCountryCode()) {
                            "pe" -> R.drawable.cmr_pe
                            "mx" -> R.drawable.cmr_mx
                            else -> R.drawable.cmr
                        },
                        0
                    )

                    (tvProductPrice as TextView).visibility = View.VISIBLE
                    (tvProductPrice as TextView).text = AppUtils.formatCurrency(product.price, true)
                    (tvProductPromoPrice as TextView).text = AppUtils.formatCurrency(product.cmrPrice, true)

                    // The unit-price line is shown only for a non-empty message, but its text is
                    // assigned either way.
                    with(tvProductPricePerUnit as TextView) {
                        visibility =
                            if (product.consumablePriceMessage.isEmpty()) View.GONE else View.VISIBLE
                        text = product.consumablePriceMessage
                    }

                    product.cmrPrice > 0.0
                }

                (holder.binding.secondary as ProductCardBinding).run {
                    // The two colors swap. With a CMR price above zero, the promo price is scarlet
                    // and the regular price gray_600. Without one, the regular price is scarlet.
                    val cmrColorId = if (hasCmr) R.color.scarlet else R.color.gray_600
                    val priceColorId = if (hasCmr) R.color.gray_600 else R.color.scarlet

                    (tvProductPrice as TextView).setTextColor(ContextCompat.getColor(context, priceColorId))
                    (tvProductPromoPrice as TextView).setTextColor(ContextCompat.getColor(context, cmrColorId))
                }

                (holder.binding.secondary as ProductCardBinding).run {
                    (llDiscount as LinearLayout).visibility = View.GONE

                    // llDiscount is hidden just above and shown again only here, so a recycled row
                    // never keeps an earlier product's discount.
                    if (product.hasDiscount) {
                        // toInt() drops the fraction, so 25.9 shows as 25. The result is formatted
                        // by label_percentageFormat and then nested inside label_percentageOff.
                        val percentage = product.percentageOff
                        (tvDiscountRate as TextView).text = context.getString(
                            R.string.label_percentageOff,
                            context.getString(R.string.label_percentageFormat, percentage.toInt())
                        )
                        val originalPrice = product.originalPrice

                        // The original price uses the same formatCurrency call as the other
                        // prices. The strike flag is ORed in, so the view's other paint flags are
                        // kept.
                        with(tvOriginalPrice as TextView) {
                            text = AppUtils.formatCurrency(originalPrice, true)
                            // Strikes through the original price.
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        }

                        (llDiscount as LinearLayout).visibility = View.VISIBLE
                    }
                }

                // The rating is hidden first and shown only for an average above zero. For
                // example, 4.5 shows four and a half stars, while 0 keeps the bar hidden.
                with(productViewHolder.rbProductRating as RatingBar) {
                    visibility = View.GONE
                    val averageStars = product.averageStars
                    if (averageStars.toFloat() > 0f) {
                        visibility = View.VISIBLE
                        setRating(averageStars.toFloat())
                    }
                }
            }
        }
    }

    /**
     * Count comes straight from products, so it follows whatever list is currently assigned.
     */
    override fun getItemCount() = products.size
}
