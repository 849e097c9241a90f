/*
 * Describes a charge card: holder, brand, bin, expiry and last four digits, with Gson mapping
 * camelCase fields to snake_case keys.
 */
package payment.model

import com.google.gson.annotations.SerializedName

/**
 * address is typed Any, so its shape is whatever the JSON parser produces.
 */
data class ChargeCard(
	val address: Any,
	val bin: String,
	val brand: String,
	val cardholder: String,
	@SerializedName("expiration_month")
	val expirationMonth: String,
	@SerializedName("expiration_year")
	val expirationYear: String,
	@SerializedName("first_name")
	val firstName: String,
	@SerializedName("last_four")
	val lastFour: String,
	@SerializedName("last_name")
	val lastName: String,
	val length: Int,
	val type: String
)
