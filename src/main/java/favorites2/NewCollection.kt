package favorites2

import app.favorites.collection.NavigationActionReference

/**
 * Row for the "create new collection" entry, which holds the navigation action to run.
 */
data class NewCollection(val create: NavigationActionReference) : CollectionRow()
