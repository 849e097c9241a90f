/*
 * Holds the stored home values: last app update date and first-open flag.
 */
package app.home.preferences

data class HomePreferences(
    val lastAppUpdateDate: String,
    val isFirstOpenApp: Boolean,
)
