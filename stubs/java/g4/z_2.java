// Stand-in for the measurement SDK's module registry (not served): module name to its factory.
package g4;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class z_2 {
    public final Map<String, Callable<?>> a = new HashMap<>();

    public z_2(int kind) {
    }
}
