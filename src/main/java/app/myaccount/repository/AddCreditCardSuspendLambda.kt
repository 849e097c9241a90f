/*
 * Wraps one add-credit-card call on the payment repository's service as a no-argument suspend
 * function that returns the call's raw result.
 */
package app.myaccount.repository

import payment.model.StoreCardRequestModel

class AddCreditCardSuspendLambda(
  @JvmField
  val paymentRepository: PaymentsRepository,
  @JvmField
  val creditCard: StoreCardRequestModel
) : suspend () -> Any?
{
  override suspend operator fun invoke(): Any?
  {
    return paymentRepository.service.addCreditCard(creditCard)
  }
}
