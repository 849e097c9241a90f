/*
 * Throwable whose message is fixed at construction and never null.
 */
package app.errors

class MessageException(override val message: String) : Throwable()
