package app.address.actions

import account.model.UserProfile

/**
 * The my-account screen of a signed-in customer: the customer's profile and the account menu's
 * options (the app's sections and the CMS entries), as MyAccountContent shows them.
 */
class LoadedMyAccountState(
    val customer: UserProfile,
    val options: List<MenuOptionUi>,
) : MyAccountUiState()
