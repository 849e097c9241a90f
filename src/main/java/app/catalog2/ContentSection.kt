package app.catalog2

/**
 * One section of a CMS landing page: banners, carousels, grids and links.
 */
abstract class ContentSection
