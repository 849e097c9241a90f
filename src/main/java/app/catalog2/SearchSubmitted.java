/*
 * Stateless SearchEvent subtype, exposed through one shared INSTANCE.
 */
package app.catalog2;

public final class SearchSubmitted extends SearchEvent {
    public static final SearchSubmitted INSTANCE = new SearchSubmitted();
}
