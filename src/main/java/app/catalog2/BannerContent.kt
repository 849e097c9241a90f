package app.catalog2

/**
 * A single banner section; isSmall is true for a strip banner (USP or unknown layouts).
 */
data class BannerContent(val title: String, val contentItem: ContentItem, val isSmall: Boolean) : ContentSection()
