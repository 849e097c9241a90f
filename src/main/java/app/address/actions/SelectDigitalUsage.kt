/*
 * A FormAction carrying the one DigitalInvoiceUsage that was picked.
 */
package app.address.actions

import account.model.DigitalInvoiceUsage

data class SelectDigitalUsage(
    val itemSelected: DigitalInvoiceUsage
): FormAction()
