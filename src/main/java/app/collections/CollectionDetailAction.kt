package app.collections

/**
 * What the collection detail screen is asked to do (load a page, edit, remove or buy a product).
 */
abstract class CollectionDetailAction
