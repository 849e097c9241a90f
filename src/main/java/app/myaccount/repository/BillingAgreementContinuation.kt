/*
 * Fetches the billing agreement by delegating directly to the repository's service.
 */
package app.myaccount.repository

suspend fun PaymentsRepository.getBillingAgreement() = service.getBillingAgreement()
