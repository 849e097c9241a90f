/*
 * Holds a titled list of content items plus a size flag, as a ContentSection variant.
 */
package app.catalog2

data class Grid(val title: String, val isSmall: Boolean, val contentItems: List<ContentItem>): ContentSection()
