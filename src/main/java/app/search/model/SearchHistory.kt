/*
 * Records one past search as an id, the search text and its date string.
 */
package app.search.model

data class SearchHistory(
    val id: Int,
    val text: String,
    val date: String
){
    /**
     * Sets id to 0 when only the text and date are given.
     */
    constructor(text: String,date: String) : this(
        0, text, date
    )
}
