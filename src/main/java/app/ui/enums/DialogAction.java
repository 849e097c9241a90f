/*
 * Dialog outcomes: either of two buttons, or a dismissal.
 */
package app.ui.enums;

public enum DialogAction {
    BUTTON_ONE,
    BUTTON_TWO,
    DISMISS
}
