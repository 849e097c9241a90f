/*
 * Produces one value each time invoke is called, chosen by the type code. It can be a row-chunked
 * product list, a count comparison, or one of two values obtained through the wrapped object. The
 * casts on data are not checked against type, so a mismatched pair throws ClassCastException.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import androidx.fragment.app.Fragment
import app.plp.state.ShowingPage
import counters.ItemCounter
import listing.ProductRows

// Shared supplier; `type` selects which value is produced from `data` and `indexOrKey`.
class DeferredValueSupplier(private val data: Any, private val indexOrKey: Int, private val type: Int) : () -> Any? {

    override fun invoke(): Any? = when (type) {
        BACK_STACK_ENTRY -> com.facebook.login.z_2.h0(data as Fragment).e(indexOrKey)
        // chunked splits the products into rows of indexOrKey items; for example, 5 products with
        // 2 give rows of 2, 2 and 1. A size of zero or less throws IllegalArgumentException.
        CHUNKED_PRODUCTS -> ProductRows(indexOrKey, (data as ShowingPage).products.chunked(indexOrKey))
        // True only when there are strictly more items than indexOrKey; for example, 3 items
        // against 3 gives false.
        COUNT_ABOVE -> (data as ItemCounter).itemCount() > indexOrKey
        else -> (data as cv.d_2).Z()[indexOrKey] as cv.p0_2
    }

    private companion object {
        const val BACK_STACK_ENTRY = 0
        const val CHUNKED_PRODUCTS = 1
        const val COUNT_ABOVE = 2
    }
}
