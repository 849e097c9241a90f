/*
 * Collection row pairing a FavoritesCollection with a callback taking it.
 */
package favorites2

import app.collection.FavoritesCollection

data class CollectionItem(val data: FavoritesCollection, val click:(FavoritesCollection) -> Unit) : CollectionRow()
