// Stand-in for kotlin-reflect's deserialized class descriptor internals (not served): its proto
// entries and its context (name resolver and storage manager).
package pw;

import java.util.ArrayList;
import java.util.List;

public class i_2 {
    public final Proto h = new Proto();
    public final Context o = new Context();

    public static class Proto {
        public final List<Object> w = new ArrayList<>();
    }

    public static class Context {
        public Object f;
        private final qw.p_2 storage = new qw.p_2();

        public qw.t_2 l() {
            return storage;
        }
    }
}
