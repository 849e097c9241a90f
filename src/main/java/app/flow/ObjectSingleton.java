/*
 * Holds the single shared ReceiverEvent instance, exposed through INSTANCE.
 */
package app.flow;

public final class ObjectSingleton extends ReceiverEvent {

    public static final ObjectSingleton INSTANCE = new ObjectSingleton();
}
