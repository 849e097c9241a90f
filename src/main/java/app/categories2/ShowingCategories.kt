/*
 * State carrying the loaded category cells, emitted after a successful load.
 */
package app.categories2

data class ShowingCategories(val categories: List<Any>) : ProfilingEndNotifier()
