package favorites2

/**
 * A row of the collections list: a collection, or the entry that creates a new one.
 */
abstract class CollectionRow
