package app.plp.state

/**
 * The product list's one-shot effects for the screen (loader shown or hidden, legals dialog,
 * product added to favorites, loader actions), collected once each.
 */
abstract class FavoriteResult
