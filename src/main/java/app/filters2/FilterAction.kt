package app.filters2

/**
 * What the user does on the filter page: pick options, a price range or a switch, or select all.
 */
abstract class FilterAction : FilterState()
