/*
 * Names four card networks plus an UNKNOWN value as enum constants.
 */
package app.media;

public enum CardType {
    VISA,
    MASTERCARD,
    AMEX,
    DINNER_CLUB,
    UNKNOWN
}
