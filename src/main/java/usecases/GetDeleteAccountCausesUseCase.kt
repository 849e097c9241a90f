package usecases

import account.model.ContactReason

/**
 * The causes a customer can give for deleting the account: every ContactReason, in its declared
 * order.
 */
class GetDeleteAccountCausesUseCase {

    operator fun invoke(): List<ContactReason> = ContactReason.values().toList()
}
