package home.presentation

/**
 * What the home screen asks of its view model: load the home, or check the pop-ups again on resume.
 */
sealed class HomeIntent

/** Loads the top menu, then the pop-ups. */
object HomeLoadStart : HomeIntent()

/** Checks again whether the rate-app reminder is due. */
object CheckPopUps : HomeIntent()
