package app.address.actions

/**
 * States of the personal data screen: the form is loading, it failed to load, or it is loaded
 * (PersonalDataLoaded).
 */
abstract class PersonalDataState {
    object Loading : PersonalDataState()

    object Failure : PersonalDataState()
}
