package app.address.actions

import account.model.ContactReason

/**
 * The delete-account causes with the one the customer chose.
 */
data class ShowingReasonSelection(val reasons: List<ContactReason>, val selected: ContactReason) : DeleteAccountState()
