/*
 * Four named navigation events; the enum carries no fields or behaviour.
 */
package app.di;

public enum NavigationEvent {
    BACK,
    BACK_RESET_HOME_CONTROL,
    POP,
    CLOSE_MODAL
}
