/*
 * Enum of five content slots, ordered from TopBar through BottomBar.
 */
package app.screen;

public enum ScaffoldSlot {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar;
}
