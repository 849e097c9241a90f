package app.filters2

/**
 * Exposes the FilterListBuilder to its users.
 */
class FilterListBuilderHolder(val listBuilder: FilterListBuilder)
