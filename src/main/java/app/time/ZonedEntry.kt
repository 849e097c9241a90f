package app.time

import java.time.Instant
import java.time.zone.ZoneRules

/**
 * An instant together with the rules of its time zone.
 */
interface ZonedEntry {
    val rules: ZoneRules
    val instant: Instant
}
