// Stand-in for a Firebase component's registry of pending task listeners (Firebase is not
// served): its lock and listeners.
package registry;

import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {
    public final Object lock = new Object();
    public final Set<Object> listeners = new HashSet<>();
}
