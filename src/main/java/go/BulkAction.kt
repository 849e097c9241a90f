package go

/**
 * The phases of the returns form.
 */
enum class BulkAction {
    SELECT_ITEMS, SELECT_ACTION, ADD_COMMENTS
}
