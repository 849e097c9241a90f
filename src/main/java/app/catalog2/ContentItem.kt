/*
 * Groups a type string, title, legal URL, image and action into one immutable value.
 */
package app.catalog2

data class ContentItem(
    val type: String,
    val title: String,
    val legalUrl: String,
    val image: Image,
    val action: ContentAction
)
