package popupmodel

/**
 * A pop-up the home screen may launch once it has loaded.
 */
sealed class PopUp

/** Asks the user to rate the app in the store; due when the rate-app reminder says so. */
object RateAppPopUp : PopUp()

/** Invites the user to today's check-in; a guest is asked to sign in first. */
data class DailyCheckInPopUp(val isLoggedIn: Boolean) : PopUp()
