/*
 * Enumerates three loyalty programs available as constants.
 */
package account.model;

public enum LoyaltyProgram {
    CLUB_PREMIER,
    LIFE_MILES,
    LATAM_PASS
}
