package app.catalog2

/**
 * A text with the color it is drawn in, as the CMS sends it (for example "#FFFFFF").
 */
data class TextColor(val text: String, val color: String)
