// Stand-in for the analytics connector's listener registry (Firebase is not served): its lock and
// registered listeners.
package support;

import java.util.HashSet;
import java.util.Set;

public class ProfilingEndNotifier {
    public final Object lock = new Object();
    public final Set<Object> listeners = new HashSet<>();
}
