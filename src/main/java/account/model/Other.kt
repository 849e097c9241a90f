/*
 * Labelled slug entry with optional untyped children; isActive reports the selectable flag.
 */
package account.model

data class Other(
    val label: String,
    val slug: String,
    val children: List<*>?,
    val isSelectable: Boolean
): FlagProvider() {
    override fun isActive(): Boolean =
        isSelectable
}
