package app.checkin.model

/**
 * Progress of the daily check-in campaign.
 */
enum class CheckInState {
    NOT_AVAILABLE, ACTIVE, FINALIZED
}
