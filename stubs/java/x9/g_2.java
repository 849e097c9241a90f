// Stand-in for a library's annotations helper (library internal with no public counterpart), members called by m1.CallbackLambda only.
package x9;

public final class g_2 {
    private g_2() {
    }

    public static Object o(Object first, Object second) {
        return second == null ? first : second;
    }
}
