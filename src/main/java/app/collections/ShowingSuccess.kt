package app.collections

import app.collection.Collection2
import app.collections.ListAction

/**
 * Holds the one collection the success refers to, not the whole list.
 */
data class ShowingSuccess(val collection: Collection2) : ListAction()
