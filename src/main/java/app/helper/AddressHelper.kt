package app.helper

import app.di.StoreSessionCache

/**
 * Keeps, per product sku, the ids of the collections that hold it, in the session's extras (the
 * list that removing a product from a collection updates).
 */
object AddressHelper {

    /** Records that the default wish list now holds the product. */
    @JvmStatic
    fun trackAddToWishList(wishListId: Int, sku: String) = saveProductCollection(wishListId, sku)

    /** Records that the collection now holds the product, once. */
    @JvmStatic
    fun saveProductCollection(collectionId: Int, sku: String) {
        val extras = StoreSessionCache.getInstance().extras ?: hashMapOf()
        @Suppress("UNCHECKED_CAST")
        val ids = (extras[sku] as? MutableList<Int>) ?: mutableListOf()
        if (!ids.contains(collectionId)) ids.add(collectionId)
        extras[sku] = ids
        StoreSessionCache.getInstance().extras = extras
    }
}
