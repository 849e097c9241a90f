/*
 * Two launch targets, matched to case numbers 1 and 2 in NavigationSwitchMaps.
 */
package app.ui3;

public enum LaunchTarget {
   IN_APP,
   PLAY_STORE
}
