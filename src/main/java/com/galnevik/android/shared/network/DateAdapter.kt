/*
 * Moshi adapter that reads dates as strings in the DATE_FORMAT_YEAR_MONTH_DAY_TIME pattern. A JSON
 * null token is consumed with nextNull and gives null, which keeps the reader at the next value.
 * Each call builds a new SimpleDateFormat with the device's default locale and time zone.
 */
package com.galnevik.android.shared.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import formats.DateFormats
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

internal object DateAdapter {
    @FromJson
    fun fromJson(jsonReader: JsonReader): Date? {
        if (jsonReader.peek() != JsonReader.Token.NULL) {
            val value = jsonReader.nextString()
            val date = SimpleDateFormat(DateFormats.DATE_FORMAT_YEAR_MONTH_DAY_TIME.pattern)
            try {
                return date.parse(value)
            } catch (e: ParseException) {
                // The value is already consumed; an unparseable date becomes null.
                return null
            }
        }
        jsonReader.nextNull<Unit>()
        return null
    }

    // Dates are never written back; nothing is emitted.
    @ToJson
    fun toJSON(
        jsonWriter: JsonWriter,
        date: Date?,
    ) {
    }
}
