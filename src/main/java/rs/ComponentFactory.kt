package rs

/**
 * Makes a new [Component] on each call.
 */
interface ComponentFactory {
    fun call(): Component
}
