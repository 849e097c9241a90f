package com.galnevik.android.modules.myaccount.presentation.ui.screens

import account.model.DigitalInvoiceUsage
import account.model.InvoiceTaxRegimen

// kind 0 matches tax regimens by id, any other kind matches invoice usages by id
class IdMatchPredicate(
    private val kind: Int,
    private val targetId: Int?
) : (Any?) -> Boolean {

    /**
     * The cast follows the kind, so passing the other model type throws ClassCastException; a null
     * targetId never matches.
     */
    override fun invoke(value: Any?): Boolean {
        return when (kind) {
            0 -> {
                val regimen = value as InvoiceTaxRegimen
                targetId != null && targetId == regimen.id
            }
            else -> {
                val usage = value as DigitalInvoiceUsage
                targetId != null && targetId == usage.id
            }
        }
    }
}
