/*
 * Two programs, each holding a lowercase code in its name field, which is separate from name().
 */
package app.ui.enums;

public enum LoyaltyProgram {
    CMR("cmr"),
    CLUB_PREMIER("clubpremier");

    public String name;

    LoyaltyProgram(String name) {
        this.name = name;
    }
}
