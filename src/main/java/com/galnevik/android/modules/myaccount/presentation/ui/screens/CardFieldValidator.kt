/*
 * Builds a validation predicate for one card field, run with the field text as receiver: input
 * type 0 checks a card number with the Luhn checksum, and any other type checks an "MM/yy" expiry
 * against today's date in the system time zone.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import card.CardInputFlow
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toKotlinLocalDate
import kotlinx.datetime.toLocalDateTime

fun CardInputFlow.cardInputValidator(inputType: Int): String.() -> Boolean = {
    when (inputType) {
        // Luhn checksum over the digits, spaces ignored
        0 -> {
            val digits = replace(" ", "")
            val length = digits.length
            var sum = 0
            for (i in 0 until length) {
                // Offsets count from the last digit, so every second digit from the right is
                // doubled; an empty or all-space value sums to 0 and passes.
                sum += if (i % 2 == 0) {
                    digits[length - i - 1] - '0'
                } else {
                    val doubled = (digits[length - i - 1] - '0') * 2
                    // A doubled digit above 9 adds its two digits, e.g. 7 doubles to 14 and adds 1
                    // + 4 = 5.
                    doubled / 10 + doubled % 10
                }
            }
            sum % 10 == 0
        }
        // "MM/yy" must not end before today; an empty value is accepted
        else -> {
            try {
                // The expiry month is compared at its last day, so a card expiring in the current
                // month still passes.
                val date = YearMonth
                    .parse(this, DateTimeFormatter.ofPattern("MM/yy"))
                    .atEndOfMonth()

                val dateToValidate = date.toKotlinLocalDate()

                val user = TimeZone.currentSystemDefault()
                val system = Clock.System.now()
                val today = system.toLocalDateTime(user).date

                dateToValidate >= today
            } catch (e: Throwable) {
                null
            } ?: false || isEmpty()
        }
    }
}
