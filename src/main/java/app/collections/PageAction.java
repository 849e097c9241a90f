/*
 * Empty abstract base type, extended by ReloadPage and ResetPage.
 */
package app.collections;

public abstract class PageAction {
}
