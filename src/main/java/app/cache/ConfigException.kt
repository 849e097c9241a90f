/*
 * A Throwable whose message is a required, non-null string given at construction.
 */
package app.cache

class ConfigException(override val message: String) : Throwable()
