/*
 * Holds five optional location fields, each left null when not given.
 */
package payment.model

data class LocationRequestModel(
  val region: String? = null,
  val municipality: String? = null,
  val city: String? = null,
  val neighborhood: String? = null,
  val postcode: String? = null
)
