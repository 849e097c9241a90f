/*
 * A ChooseCollectionAction that carries a collection name and is compared by that string.
 */
package app.collections

import app.collections.ChooseCollectionAction

data class CreateCollection(val collectionName: String) : ChooseCollectionAction()
