package app.categories2

/**
 * What the categories screen asks of its view model; NoOpSync asks for the category list.
 */
abstract class CategoryScreenTracker
