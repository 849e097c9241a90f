package app.plp.state

/**
 * Sort action whose label is the given text.
 */
data class SortBy(val text: String): ProductListAction(){
    override val label: String
        get() = text
}
