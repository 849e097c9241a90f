/*
 * A DeleteAccountAction that carries one ContactReason as the cause.
 */
package app.address.actions

import account.model.ContactReason

data class SelectCause(val cause:ContactReason) :DeleteAccountAction()
