package rs

/**
 * The plain [Component] with nothing of its own.
 */
class DefaultComponent : Component
