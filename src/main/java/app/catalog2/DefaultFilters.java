/*
 * Single shared DefaultFilters instance; a ContentAction with no members of its own.
 */
package app.catalog2;

public final class DefaultFilters extends ContentAction {
   public static final DefaultFilters INSTANCE = new DefaultFilters();
}
