package app.ui.entry

/**
 * An entry placed by its order value.
 */
interface OrderedEntry {
    val order: Int
}
