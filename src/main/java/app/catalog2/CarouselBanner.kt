/*
 * Wraps a list of content items as a ContentSection variant with no other fields.
 */
package app.catalog2

data class CarouselBanner(val contentItems: List<ContentItem>): ContentSection()
