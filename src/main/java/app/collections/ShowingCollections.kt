package app.collections

import app.collection.Collection2
import app.collections.ListAction

/**
 * Equality compares list contents, so a list with identical collections counts as unchanged.
 */
data class ShowingCollections(val collectionList: List<Collection2>) : ListAction()
