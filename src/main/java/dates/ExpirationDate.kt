package dates

import java.time.LocalDate

/**
 * A card's expiry, held as the first day of its month (see CardTokenizer).
 */
data class ExpirationDate(val date: LocalDate)
