package datasource

import account.model.OtherPayment
import account.model.PaypalAgreement
import account.model.TokenizeCard
import com.galnevik.android.modules.myaccount.domain.entities.CreditCard

/**
 * The saved payment methods of the signed-in customer: stored cards and PayPal billing agreements.
 */
interface PaymentSource {

    suspend fun saveCard(tokenizeCard: TokenizeCard): CreditCard

    suspend fun getPayPalPayer(token: String, payerId: String): OtherPayment

    suspend fun getApprovalUrl(): PaypalAgreement

    suspend fun getPayPalAccounts(): List<OtherPayment>

    suspend fun getStoredCards(): List<CreditCard>

    /** Removes a stored card; the server answers with the cards left. */
    suspend fun removeCreditCard(card: CreditCard): List<CreditCard>
}
