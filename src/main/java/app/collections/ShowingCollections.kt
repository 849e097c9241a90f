/*
 * A ListAction that wraps a list of FavoritesCollection, and equality compares the lists element
 * by element.
 */
package app.collections

import app.collection.FavoritesCollection
import app.collections.ListAction

data class ShowingCollections(val collectionList: List<FavoritesCollection>) : ListAction()
