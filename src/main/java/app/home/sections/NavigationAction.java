/*
 * Four named navigation actions; the enum carries no fields or behaviour.
 */
package app.home.sections;

public enum NavigationAction {
    Back,
    Cart,
    Search,
    ScrollToTop
}
