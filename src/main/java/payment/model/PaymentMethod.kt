package payment.model

import we.b_2

/**
 * The single card is serialized under the snake_case key "charge_card".
 */
data class PaymentMethod(
	@b_2("charge_card")
	val chargeCard: ChargeCard
)
