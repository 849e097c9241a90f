package app.bridge.callbacks

/**
 * Click callback of an order row: the order number and whether the tap opens the detail (true) or
 * copies the number (false).
 */
typealias ItemClickFunction = (String, Boolean) -> Unit
