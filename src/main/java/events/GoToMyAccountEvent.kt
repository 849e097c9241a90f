package events

/**
 * Asks the screen on show to open the customer's order list in my account.
 */
class GoToMyAccountEvent
