package client;

/**
 * Marks an object that holds the activity it was created for.
 */
public interface ActivityProvider {
}
