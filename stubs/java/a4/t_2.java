// Stand-in for a Compose material internal (shrunk a4.t_2) whose call always throws.
package a4;

public final class t_2 {
    public static void y(Object target) {
        throw new IllegalStateException(String.valueOf(target));
    }
}
