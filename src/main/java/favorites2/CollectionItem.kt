package favorites2

import app.collection.Collection2

/**
 * Row for an existing collection. Data-class equality also compares the click lambda.
 */
data class CollectionItem(val data: Collection2, val click:(Collection2) -> Unit) : CollectionRow()
