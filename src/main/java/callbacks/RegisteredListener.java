package callbacks;

/**
 * A listener registered with an analytics connector, removed from it when the connector closes.
 */
public interface RegisteredListener {
}
