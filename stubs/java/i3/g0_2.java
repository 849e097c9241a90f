// Stand-in for DataStore's single-process store (internal in datastore-core): its state flow, file and the shared map of active files; only the members m1.CallbackLambda calls.
package i3;

public class g0_2 {
    public static final Object k = new Object();
    public static final java.util.Map<String, Object> j = new java.util.HashMap<>();

    public final Sink g = new Sink();
    public java.io.File file;

    public java.io.File d() {
        return file;
    }

    public static class Sink {
        public Object last;

        public void l(Object value) {
            last = value;
        }
    }
}
