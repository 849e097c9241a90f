/*
 * Stateless SearchEvent subtype, exposed through one shared INSTANCE.
 */
package app.catalog2;

public final class SearchCleared extends SearchEvent {
    public static final SearchCleared INSTANCE = new SearchCleared();
}
