package content

/**
 * Base of the home entries (on-boarding, seller review, daily check-in, variant).
 */
abstract class HomeItem
