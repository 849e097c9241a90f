package app.reactive2;

/**
 * Handle through which a receiver requests a count of values or cancels.
 */
public interface Subscription {
    void cancel();

    void request(long count);
}
