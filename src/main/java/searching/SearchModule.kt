package searching

/**
 * Hilt module of the search bindings (the search database and credentials, the search trackers).
 */
class SearchModule
