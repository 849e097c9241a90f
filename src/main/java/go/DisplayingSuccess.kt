package go

/**
 * The return request succeeded.
 *
 * @param items the items to be included in the return request.
 */
internal data class DisplayingSuccess(
    val items: List<MappedItem>,
) : ProcessingState()
