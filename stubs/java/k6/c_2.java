// Stand-in for an SDK's observable source (not served): keeps its listeners.
package k6;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<Object> listeners = new ArrayList<>();

    public void v(Object listener) {
        listeners.add(listener);
    }
}
