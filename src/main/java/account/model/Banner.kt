/*
 * Describes a banner: title, link, whether the link is external, and optional image.
 */
package account.model

data class Banner(
    val title: String,
    val isExternalUrl: Boolean,
    val href: String,
    val image: String?
)
