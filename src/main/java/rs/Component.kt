package rs

/**
 * What a [ComponentFactory] hands out; each call gives a new one.
 */
interface Component
