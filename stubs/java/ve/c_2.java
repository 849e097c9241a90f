// Stand-in for an SDK's constants (not served): f is the default value.
package ve;

public final class c_2 {
    public static final Object f = new Object();

    private c_2() {
    }
}
