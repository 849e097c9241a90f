// Stand-in for kotlin-reflect's locking storage manager (not served): d makes a memoized function.
package qw;

import java.util.HashMap;
import java.util.Map;

public class p_2 implements t_2 {
    public Map<Object, Object> d(Object compute) {
        return new HashMap<>();
    }
}
