/*
 * Implements PaymentSource for stored cards and PayPal billing agreements, sending each request
 * through apiCall to PaymentsApiService. Card responses are converted with OtpMapper, while PayPal
 * responses become OtherPayment or PaypalAgreement values built here. Requests that create or
 * confirm an agreement carry the tokenizer name "Paypal_Rest_Api" and the client metadata id from
 * MagnesResult.
 */
package app.myaccount.repository

import account.model.OtherPayment
import account.model.PaymentMethod
import account.model.PaypalAgreement
import account.model.TokenizeCard
import com.galnevik.android.modules.myaccount.data.source.PaymentsApiService
import com.galnevik.android.modules.myaccount.domain.entities.CreditCard
import datasource.PaymentSource
import lib.android.paypal.com.magnessdk.MagnesResult
import mappers.OtpMapper
import app.network.apiCall
import payment.model.BillingAgreementRequestModel
import payment.model.ConfirmBillingAgreementRequestModel
import payment.model.ExpiryDateModel
import payment.model.StoreCardRequestModel

class PaymentsRepository(
    val service: PaymentsApiService,
    private val mappings: OtpMapper,
    val magnes: MagnesResult
) : PaymentSource {

    override suspend fun saveCard(tokenizeCard: TokenizeCard): CreditCard {
        val expirationDate = tokenizeCard.expirationDate.date
        // Day, month and year are sent as plain strings without zero padding, so day 5 of month 3
        // becomes "5" and "3".
        val request = StoreCardRequestModel(
            tokenizeCard.firstName,
            tokenizeCard.lastName,
            tokenizeCard.maskedCardNumber,
            tokenizeCard.token,
            tokenizeCard.fingerprint,
            ExpiryDateModel(
                "${expirationDate.dayOfMonth}",
                "${expirationDate.monthValue}",
                "${expirationDate.year}"
            )
        )
        return mappings.map(
            apiCall {
                service.addCreditCard(request)
            }.first()
        )
    }

    override suspend fun getPayPalPayer(token: String, payerId: String): OtherPayment {
        val paypalCreatePayer = apiCall { service.confirmBillingAgreement(ConfirmBillingAgreementRequestModel(token, payerId, "Paypal_Rest_Api", magnes.getPaypalClientMetaDataId())) }

        // Missing payer info gives an empty email, and a null first or last name is printed as the
        // text "null" in the display name.
        return OtherPayment(
            PaymentMethod.PAYPAL,
            paypalCreatePayer.payer?.payerInfo?.email ?: "",
            "${paypalCreatePayer.payer?.payerInfo?.firstName} ${paypalCreatePayer.payer?.payerInfo?.lastName}",
            true
        )
    }

    override suspend fun getApprovalUrl(): PaypalAgreement {
        val agreement = apiCall { service.createBillingAgreement(BillingAgreementRequestModel("Paypal_Rest_Api", magnes.getPaypalClientMetaDataId())) }
        return PaypalAgreement(
            agreement.links?.firstOrNull { it.rel == "approval_url" }?.href ?: ""
        )
    }

    override suspend fun getPayPalAccounts(): List<OtherPayment> {
        return apiCall { service.getBillingAgreement() }.map {
            OtherPayment(
                if (it.tokenizer == "Paypal_Rest_Api") PaymentMethod.PAYPAL else PaymentMethod.NONE,
                it.additionalInformation?.email ?: "",
                "${it.additionalInformation?.firstName} ${it.additionalInformation?.lastName}",
                it.isEnabled == true
            )
        }
    }

    override suspend fun getStoredCards(): List<CreditCard> {
        return apiCall { service.getStoredCreditCards() }.map { mappings.map(it) }
    }

    override suspend fun removeCreditCard(card: CreditCard): List<CreditCard> {
        // Returns the card list from the removal response, mapped the same way as getStoredCards.
        return apiCall { service.removeCreditCard(card.id) }.map { mappings.map(it) }
    }
}
