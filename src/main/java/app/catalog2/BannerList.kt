package app.catalog2

/**
 * A section of banners shown one under the other.
 */
data class BannerList(val contentItems: List<ContentItem>) : ContentSection()
