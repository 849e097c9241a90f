package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard

/**
 * Opens the card scanner; the scanned card number reaches the callback once the host activity
 * hands the scanner's result to [deliverResult].
 */
object CardScanner {
    const val REQUEST_SCAN = 4711
    private var pending: ((String) -> Unit)? = null

    fun openScanner(context: Context, onScanned: (String) -> Unit) {
        pending = onScanned
        val intent = Intent(context, CardIOActivity::class.java)
            .putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false)
            .putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
        (context as? Activity)?.startActivityForResult(intent, REQUEST_SCAN) ?: context.startActivity(intent)
    }

    fun deliverResult(data: Intent?) {
        val card = data?.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT) ?: return
        pending?.invoke(card.cardNumber)
        pending = null
    }
}
