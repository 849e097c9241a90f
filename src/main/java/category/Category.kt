/*
 * Immutable value holding a category's id, slug, href and name.
 */
package category

data class Category(
    val id: String,
    val slug: String,
    val href: String,
    val name: String,
)
