/*
 * Names the frequency choices, daily through monthly, plus an unselected state.
 */
package app.model;

public enum Frequency {
    DAILY, TWO_A_WEEK, ONE_A_WEEK, ONE_EVERY_TWO_WEEK, MONTHLY, UNSELECTED
}
