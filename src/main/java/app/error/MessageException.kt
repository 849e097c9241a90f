/*
 * Throwable carrying a required, non-null message; it is built with no cause.
 */
package app.error

class MessageException(override val message: String) : Throwable()
