/*
 * Abstract base for sort choices, implemented by SortOption.
 */
package notifications;

public abstract class SortSelection {
}
