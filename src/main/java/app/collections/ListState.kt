package app.collections

/**
 * What a collection list screen shows, such as ShowingList and ListSort.
 */
abstract class ListState
