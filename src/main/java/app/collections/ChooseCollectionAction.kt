package app.collections

/**
 * What the choose-collection screen is asked to do: select, create, or refresh after a delete.
 */
abstract class ChooseCollectionAction
