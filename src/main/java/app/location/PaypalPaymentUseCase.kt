/*
 * Gives the PayPal entry for the payment screen. This is the first PAYPAL account from the source,
 * or an unregistered placeholder when there is none. With PayPal disabled in the store, it gives
 * an empty list.
 */
package app.location

import account.model.OtherPayment
import account.model.PaymentMethod
import app.myaccount.repository.PaymentsRepository
import app.store.StoreConfig
import datasource.PaymentSource

class PaypalPaymentUseCase(
    repository: PaymentsRepository,
    private val store: StoreConfig
) {
    private val repository: PaymentSource = repository

    suspend fun getPaypalPayment(): List<OtherPayment> {
        // Accounts are fetched before the store flag is read, so this call runs even when PayPal
        // is disabled.
        val payments = repository.getPayPalAccounts()
        return buildList {
            val paypal = payments.firstOrNull { it.type == PaymentMethod.PAYPAL }
            if (store.isPaypalEnabled) {
                if (paypal != null) {
                    add(paypal)
                } else {
                    // The placeholder has a blank title and subtitle, with isRegistered false.
                    add(
                        OtherPayment(
                            type = PaymentMethod.PAYPAL,
                            title = "",
                            subtitle = "",
                            isRegistered = false
                        )
                    )
                }
            }
        }
    }
}
