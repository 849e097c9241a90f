package card

/**
 * Validation of the card form's inputs (number by its checksum, expiry by date); the checks
 * themselves are its cardInputValidator extension.
 */
class CardInputFlow
