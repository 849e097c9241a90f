package app.collections

import app.collection.FavoritesCollection
import app.collections.ChooseCollectionAction

/**
 * Carries the chosen FavoritesCollection itself, so equality compares the whole collection.
 */
data class SelectCollection(val collection: FavoritesCollection) : ChooseCollectionAction()
