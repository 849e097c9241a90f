package app.catalog2

/**
 * The seller of a catalog product: its id and display name (0 and "" when the catalog names none).
 */
data class SellerInfo(
    val id: Int,
    val name: String
)
