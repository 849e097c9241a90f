/*
 * Packages a change-email request as a no-argument suspend function. Invoking it copies the
 * current email, the password and the new/confirm pair from a NewEmail into a
 * ChangeEmailRequestModel and sends it through the user API service.
 */
package app.myaccount.repository

import account.model.NewEmail
import payment.model.ChangeEmailRequestModel
import payment.model.NewEmailModel
import retrofit2.Response

class ChangeEmailSuspendLambda(
  @JvmField
  val repository: UserAccountRepository,
  @JvmField
  val emailChange: NewEmail
) : suspend () -> Response<*>
{
  override suspend operator fun invoke(): Response<*>
  {
    val email = emailChange
    val cur = email.current
    val newPass = email.new
    val newConfirm = email.newConfirm
    // The new-value pair is read from new and newConfirm on the NewEmail.
    val post = NewEmailModel(newPass, newConfirm)
    val pass = email.password
    val body = ChangeEmailRequestModel(cur, pass, post)
    // The Retrofit response is returned unchecked, so callers must inspect its success and body
    // themselves.
    return repository.userApiService.changeEmail(body)
  }
}
