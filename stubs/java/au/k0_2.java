// Stand-in for Kotlin collections' firstOrNull (library internal with no public counterpart), members called by m1.CallbackLambda only.
package au;

public final class k0_2 {
    private k0_2() {
    }

    public static Object X(java.util.List<?> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
