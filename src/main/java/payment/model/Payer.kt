package payment.model

import we.b_2

/**
 * payerInfo is read from the "payer_info" key via b_2 and may be null.
 */
data class Payer(@field:b_2("payer_info") val payerInfo: PayerInfo?)
