/*
 * Empty abstract base type, extended by FilterOptionDefault.
 */
package app.collections;

public abstract class FilterOption {
}
