package app.catalog2

import time.DateTime

/**
 * Banner with styled texts and a single item, counting down to endDate.
 */
data class CountdownBanner(
    val title: TextColor,
    val subtitle: TextColor,
    val description: TextColor,
    val endDate: DateTime,
    val contentItem: ContentItem
): ContentSection()
