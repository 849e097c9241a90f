package app.expiration

import java.time.Instant

/**
 * The instant from which an expiration is counted.
 */
data class CreationDate(val instant: Instant)
