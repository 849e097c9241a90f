/*
 * Two-value enum: SHOWING_FORM has ordinal 0 and SHOWING_MAP ordinal 1.
 */
package app.address.actions;

public enum ViewMode {
    SHOWING_FORM,
    SHOWING_MAP
}
