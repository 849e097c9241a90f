/*
 * FavoriteResult variant carrying the content text for a legals dialog.
 */
package app.plp.state

data class ShowLegalsDialog(val content: String) :  FavoriteResult()
