/*
 * A ListAction that wraps one FavoritesCollection, and equality compares the whole collection.
 */
package app.collections

import app.collection.FavoritesCollection
import app.collections.ListAction

data class ShowingSuccess(val collection: FavoritesCollection) : ListAction()
