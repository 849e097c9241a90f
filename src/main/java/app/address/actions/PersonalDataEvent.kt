package app.address.actions

/**
 * One-off results of saving personal data: Saved shows the success snackbar, SaveFailed the
 * request error.
 */
abstract class PersonalDataEvent {
    object Saved : PersonalDataEvent()

    object SaveFailed : PersonalDataEvent()
}
