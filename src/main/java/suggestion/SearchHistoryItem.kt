package suggestion

/**
 * A recent search as the repository gives it: its stored id and text.
 */
data class SearchHistoryItem(
    val id: Int,
    val text: String
)
