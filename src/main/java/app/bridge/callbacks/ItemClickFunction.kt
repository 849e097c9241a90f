package app.bridge.callbacks

/**
 * A click callback as handed to the adapters' listeners, which call it with the arguments their
 * view gives.
 */
typealias ItemClickFunction = Function<Any?>
