package personal

import app.address.actions.PersonalDataRequest
import app.address.actions.PersonalDataState

/**
 * Reducer of the personal data screen. Loading, loaded form and failure come through the view
 * model's collectors and events, so a request keeps the state as it is.
 */
class CardTypeMappings {
    fun reduce(state: PersonalDataState, request: PersonalDataRequest): PersonalDataState = state
}
