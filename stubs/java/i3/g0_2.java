// Stand-in for a library's file-backed store (library internal with no public counterpart), members called by m1.CallbackLambda only.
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
