/*
 * Event that carries a single token string in a final public field.
 */
package app.events;

public final class TokenEvent {
    public final String token;

    public TokenEvent(String token) {
        this.token = token;
    }
}
