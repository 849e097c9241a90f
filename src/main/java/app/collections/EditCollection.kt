/*
 * A CollectionDetailAction that carries a collection name, and equal names make equal actions.
 */
package app.collections

import app.collections.CollectionDetailAction

data class EditCollection(val collectionName: String) : CollectionDetailAction()
