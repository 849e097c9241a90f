/*
 * Enum with two constants, HISTORY and SUGGESTIONS, whose ordinals are 0 and 1.
 */
package app.scope;

public enum SearchMode {
    HISTORY,
    SUGGESTIONS
}
