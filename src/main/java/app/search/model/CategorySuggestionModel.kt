/*
 * Holds one category suggestion as three plain strings: id, slug and name.
 */
package app.search.model

data class CategorySuggestionModel(
    val id: String,
    val slug: String,
    val name: String
)
