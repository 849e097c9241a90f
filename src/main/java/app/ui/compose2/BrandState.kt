/*
 * Bundles search text and the see-more flag with callbacks that change them.
 */
package app.ui.compose2

data class BrandState(
    val searchText: String,
    val seeMore: Boolean,
    val onSearchChange: (String) -> Unit,
    val onSeeMoreChange: () -> Unit
)
