package app.expiration

/**
 * How many days after its creation something expires.
 */
data class ExpirationPeriod(val days: Long) {
    companion object {
        // No campaign period known: expires the day it is created.
        val DEFAULT = ExpirationPeriod(0)
    }
}
