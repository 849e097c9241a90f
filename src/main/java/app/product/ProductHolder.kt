package app.product

import com.galnevik.android.model.entities.ProductDetailModel

/**
 * The product whose detail screen was opened last; the reviews screens read its rating from here.
 */
object ProductHolder {
    @JvmStatic
    var product: ProductDetailModel? = null
}
