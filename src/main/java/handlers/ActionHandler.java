package handlers;

/**
 * Receives a numbered action from a click listener.
 */
public interface ActionHandler {
    void handleAction(int action);
}
