/*
 * Handles card scanning for AddCardFragment as a one-argument callback whose role depends on the
 * index. Any index other than 0 starts a scan and passes a new handler with index 0 as the result
 * callback. Index 0 then receives the scanned CreditCard and fills the card number and expiry
 * fields.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.widget.EditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.textfield.TextInputEditText
import io.card.payment.CreditCard
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class CardScanHandler(
    private val fragment: AddCardFragment,
    private val index: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val card = p1 as CreditCard?
                card ?: return
                // A null result, or a card whose expiry is not valid, is dropped without touching
                // the form.
                if (!card.isExpiryValid) return

                // The formatter has to be initialized before the expiry date is formatted
                fragment.formatter
                val month = card.expiryMonth.toString()
                val year = card.expiryYear.toString()
                val dateString = "$month/$year"
                val inputPattern = DateTimeFormatter.ofPattern("M/yyyy", Locale.ROOT)
                val outputPattern = DateTimeFormatter.ofPattern("MM/yy", Locale.ROOT)
                // Month and year are joined without padding. For example, 3 and 2027 give
                // "3/2027", which is parsed with M/yyyy and written as "03/27" in MM/yy.
                // atEndOfMonth only supplies a day and does not change that output.
                val yearMonth = YearMonth.parse(dateString, inputPattern)
                val dateFormatted = yearMonth.atEndOfMonth().format(outputPattern)
                val binding = fragment.binding!!
                (binding.etCardNumber as TextInputEditText).setText(card.cardNumber.toString())
                (binding.etExpiryDate as TextInputEditText).setText(dateFormatted)
            }

            else -> {
                p1 as EditText
                fragment.cardScan.scan(
                    snackContainer = fragment.binding!!.clSnackBarContainer as CoordinatorLayout,
                    resultCard = CardScanHandler(fragment, 0),
                )
            }
        }
    }
}
