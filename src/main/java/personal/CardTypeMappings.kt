package personal

import app.address.actions.PersonalDataLoaded
import app.address.actions.PersonalDataState
import app.address.actions.SaveData

/**
 * Reducer of the personal data screen: a state that the request collector sends becomes the state;
 * saved values go into the loaded form's values; anything else keeps the state as it is.
 */
class CardTypeMappings {
    fun reduce(state: PersonalDataState, partial: Any): PersonalDataState = when {
        partial is PersonalDataState -> partial
        partial is SaveData && state is PersonalDataLoaded -> state.copy(values = state.values + partial.fields.mapValues { it.value.toString() })
        else -> state
    }
}
