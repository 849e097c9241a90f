package account

import app.address.actions.MyAccountAction
import app.address.actions.MyAccountUiState

/**
 * Reducer of the my-account screen. Its actions are carried out through the event channel, so
 * they leave the state as it is.
 */
class AddressMapper {
    fun reduce(state: MyAccountUiState, action: MyAccountAction): MyAccountUiState = state
}
