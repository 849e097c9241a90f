package app.address.actions

import account.model.ContactReason

/**
 * The delete-account causes to choose from, none chosen yet.
 */
data class ShowingContactReasons(val reasons: List<ContactReason>) : DeleteAccountState()
