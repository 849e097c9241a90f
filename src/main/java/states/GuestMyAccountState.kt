package states

import app.address.actions.MenuOptionUi
import app.address.actions.MyAccountUiState

/**
 * The my-account screen of a guest: the sign-in prompt and the account menu's options that the
 * menu gives a guest, as MyAccountContent shows them.
 */
class GuestMyAccountState(
    val options: List<MenuOptionUi>,
) : MyAccountUiState()
