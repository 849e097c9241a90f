/*
 * Bundles three colored text fields, an end date-time without a time zone and one content item as
 * a section.
 */
package app.catalog2

import kotlinx.datetime.LocalDateTime

data class CountdownBanner(
    val title: TextColor,
    val subtitle: TextColor,
    val description: TextColor,
    val endDate: LocalDateTime,
    val contentItem: ContentItem
): ContentSection()
