package app.collections

import app.collection.Collection2
import app.collections.ChooseCollectionAction

/**
 * Carries the chosen Collection2 itself, so equality compares the whole collection.
 */
data class SelectCollection(val collection: Collection2) : ChooseCollectionAction()
