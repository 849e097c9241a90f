/*
 * Wraps a single ChargeCard, read from or written to the "charge_card" key.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class PaymentMethod(
	@SerializedName("charge_card")
	val chargeCard: ChargeCard
)
