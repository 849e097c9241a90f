/*
 * Builds a kotlinx LocalDateTime for a banner countdown from the banner's separate year, month,
 * day and time fields, by joining them into one string and parsing it with java.time.
 */
package app.plp.mapper

import kotlinx.datetime.LocalDateTime as DateTime
import kotlinx.datetime.toKotlinLocalDateTime
import com.galnevik.android.modules.plp.data.models.BannerCountDownData
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class CountDownMappings(
        val productMappings: ProductMappings,
        val urlMappings: SearchMapper,
        val categoryMappings: CategoryMappings
) {

    companion object {
        fun toCountDown(data: BannerCountDownData): DateTime {
            // Single-letter M and d accept a month of 3 as well as 03, but HH:mm needs a two-digit
            // hour and minute; a string that does not match makes parse throw
            // DateTimeParseException.
            val format = DateTimeFormatter.ofPattern("yyyy-M-d HH:mm")
            val dateTimeString = "${data.year}-${data.month}-${data.day} ${data.time}"
            val localDate = LocalDateTime.parse(dateTimeString, format)
            return localDate.toKotlinLocalDateTime()
        }
    }

}
