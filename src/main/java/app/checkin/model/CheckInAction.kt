package app.checkin.model

/**
 * What today's check-in event allows: check in, the campaign just completed, or nothing to do.
 */
enum class CheckInAction {
    CHECK_IN, COMPLETED, NO_EVENT
}
