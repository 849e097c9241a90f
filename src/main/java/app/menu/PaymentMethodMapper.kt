/*
 * Builds the row list for a payment-methods screen from a pair of saved credit cards and other
 * payment options. The result is a List<Any> that mixes TitleItem, CreditCardItem, TagOne and
 * PaypalItem, so a consumer tells the rows apart by type. Title wording comes from Resources and
 * depends on whether each input list is empty.
 */
package app.menu

import android.content.res.Resources
import com.galnevik.android.R
import com.galnevik.android.modules.myaccount.domain.entities.CreditCard
import account.model.OtherPayment
import account.model.PaymentMethod
import app.myaccount.adapters.CreditCardItem
import app.myaccount.adapters.PaypalItem
import app.myaccount.adapters.TagOne
import app.myaccount.adapters.TitleItem

class PaymentMethodMapper(
    private val resources: Resources
) {

    /**
     * Rows come in this order: a card title, one CreditCardItem per card, TagOne, and then, when
     * present, a title and one PaypalItem. For example, two cards and no PayPal give 4 rows, and
     * zero cards plus PayPal also give 4 rows.
     */
    fun toPaymentSections(
        payments: Pair<List<CreditCard>, List<OtherPayment>>
    ): List<Any> {
        val (cards, otherPayments) = payments
        val ccDcTitle = if (cards.isEmpty()) {
            resources.getString(R.string.label_paymentMethod_creditAndDebitCards)
        } else {
            resources.getString(R.string.label_paymentMethod_myCreditAndDebitCards)
        }
        val otherPaymentsTitle = if (otherPayments.isEmpty()) {
            resources.getString(R.string.label_paymentMethod_otherPayments)
        } else {
            resources.getString(R.string.label_paymentMethod_myOtherPayments)
        }

        val list = buildList<Any> {
            add(TitleItem(ccDcTitle))
            addAll(cards.map { CreditCardItem(it) })
            add(TagOne.instance)
            // Only the first PAYPAL entry is shown and other payment types are dropped. Without a
            // PayPal entry, the other-payments title is omitted as well.
            if (otherPayments.isNotEmpty()) {
                val paypalPayment = otherPayments.firstOrNull { it.type == PaymentMethod.PAYPAL }
                if (paypalPayment != null) {
                    add(TitleItem(otherPaymentsTitle))
                    add(
                        PaypalItem(
                            paypalPayment.isRegistered,
                            paypalPayment.title,
                            paypalPayment.subtitle
                        )
                    )
                }
            }
        }
        return list
    }

}
