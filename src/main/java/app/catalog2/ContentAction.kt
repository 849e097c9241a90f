package app.catalog2

/**
 * What a CMS cell, a banner or a search opens: a product list page, a product, a static page, an
 * outside link, or nothing.
 */
abstract class ContentAction
