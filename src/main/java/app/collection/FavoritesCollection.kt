/*
 * Holds one favorites collection with its id, name, product count, default flag and products.
 */
package app.collection

public data class FavoritesCollection(
    public val id: Int,
    public val name: String,
    public val productsCount: Int,
    public val isDefault: Boolean,
    public val products: List<CollectionProductItem>
)
