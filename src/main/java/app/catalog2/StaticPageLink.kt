package app.catalog2

/**
 * Opens the CMS static page with the given slug under the given title.
 */
data class StaticPageLink(val title: String, val slug: String) : ContentAction()
