// Stand-in for Compose UI semantics helper (library internal with no public counterpart), members called by m1.CallbackLambda only.
package q1;

public final class s_2 {
    private s_2() {
    }

    public static void d(v_2 receiver, Object value) {
        receiver.value = value;
    }
}
