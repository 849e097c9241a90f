package time

import java.time.Instant

/**
 * A point in time written as its UTC ISO-8601 text (for example "2026-12-14T13:22:53.123Z").
 */
class Timestamp(val instant: Instant) {
    override fun toString(): String = instant.toString()
}
