package app.catalog2

/**
 * Opens the URL outside the app.
 */
data class ExternalLink(val url: String) : ContentAction()
