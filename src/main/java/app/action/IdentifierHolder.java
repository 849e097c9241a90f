package app.action;

/**
 * This class is to hold the identifier.
 *
 */
public final class IdentifierHolder {
    public final String identifier;

    /**
     * Holds the identifier string as given.
     */
    public IdentifierHolder(String identifier) {
        this.identifier = identifier;
    }
}
