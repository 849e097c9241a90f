package utils

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Date texts of the account screens.
 */
object DateFormatUtils {

    private val DISPLAY = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    /**
     * Shows a service date ("2024-03-05" or "2024-03-05T10:00:00...") as "05/03/2024". An empty
     * text stays empty, and a text of another shape is shown as it came.
     */
    fun simpleFormatDate(date: String): String {
        if (date.isBlank()) return ""
        return try {
            LocalDate.parse(date.take(10)).format(DISPLAY)
        } catch (e: DateTimeParseException) {
            date
        }
    }
}
