/*
 * Empty abstract base type, extended by ListRefresh.
 */
package app.collections;

public abstract class ListAction {
}
