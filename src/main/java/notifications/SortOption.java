/*
 * Sort choice offered as three shared instances, compared by identity because no equals is
 * defined.
 */
package notifications;

public final class SortOption extends SortSelection {
	public static final SortOption byDate = new SortOption();
	public static final SortOption byName = new SortOption();
	public static final SortOption byPrice = new SortOption();
}
