/*
 * Event that carries a single query string in a final field.
 */
package app.events;

public final class QueryEvent {
    public final String query;

    public QueryEvent(String query) {
        this.query = query;
    }
}
