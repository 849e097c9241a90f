package go

/**
 * Which value of a request line an update changes.
 */
enum class CartUpdateType {
    ADD_ITEM, REMOVE_ITEM, UPDATE_REASON, UPDATE_ACTION, UPDATE_COMMENTS
}
