/*
 * Holds one product as shown inside a favorites collection: its identifiers, price and discount,
 * brand, stock, activity and shipping flags, membership level, condition and warranty.
 */
package app.collection

public data class CollectionProductItem(
    public val sku: String,
    public val name: String,
    public val price: Double,
    public val simpleSku: String,
    public val id: Int,
    public val slug: String,
    public val image: String,
    public val percentageOff: Double,
    public val originalPrice: Double,
    public val brandName: String,
    public val hasStock: Boolean,
    public val isActive: Boolean,
    public val isImported: Boolean,
    public val membershipLevel: Int,
    public val hasFreeShipping: Boolean,
    public val conditionType: String,
    public val warranty: String
)
