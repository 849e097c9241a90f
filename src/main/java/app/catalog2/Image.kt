/*
 * Pairs a URL with a content description as one immutable value.
 */
package app.catalog2

data class Image(
    val url: String,
    val contentDescription: String
) {
    companion object {
        /**
         * EMPTY is one shared instance, and data class equality makes any Image with the same two
         * strings equal to it.
         */
        val EMPTY = Image("", "")
    }
}
