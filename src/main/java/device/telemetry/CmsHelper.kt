package device.telemetry

import app.model.Frequency

/**
 * Mappings between the server's notification frequency codes and [Frequency]: codes "1" to "5"
 * follow the enum order from DAILY to MONTHLY; any other code is UNSELECTED.
 */
class CmsHelper {

    fun String.toFrequency(): Frequency = when (this) {
        "1" -> Frequency.DAILY
        "2" -> Frequency.TWO_A_WEEK
        "3" -> Frequency.ONE_A_WEEK
        "4" -> Frequency.ONE_EVERY_TWO_WEEK
        "5" -> Frequency.MONTHLY
        else -> Frequency.UNSELECTED
    }

    /** The server code of [frequency]; UNSELECTED has none and gives 0. */
    fun toCode(frequency: Frequency): Int = when (frequency) {
        Frequency.UNSELECTED -> 0
        else -> frequency.ordinal + 1
    }
}
