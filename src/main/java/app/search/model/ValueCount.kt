/*
 * One facet bucket: a value string and its count, which is null when the JSON leaves it out.
 */
package app.search.model

data class ValueCount(
    val value: String,
    val count: Int? = null
)
