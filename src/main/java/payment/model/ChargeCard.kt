package payment.model

import we.b_2

/**
 * Expiration month and year are strings, not numbers, and address is untyped Any, so callers must
 * check its shape before use.
 */
data class ChargeCard(
	val address: Any,
	val bin: String,
	val brand: String,
	val cardholder: String,
	@b_2("expiration_month")
	val expirationMonth: String,
	@b_2("expiration_year")
	val expirationYear: String,
	@b_2("first_name")
	val firstName: String,
	@b_2("last_four")
	val lastFour: String,
	@b_2("last_name")
	val lastName: String,
	val length: Int,
	val type: String
)
