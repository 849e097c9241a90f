/*
 * Empty abstract base type, extended by LoadedNewPage and NoNewPage.
 */
package app.collections;

public abstract class PageLoadOutcome {
}
