/*
 * Empty abstract base type, extended by LoadNewPage and PageLoadIdle.
 */
package app.collections;

public abstract class PageLoadState {
}
