// Stand-in for a Compose UI semantics property setter (androidx.compose.ui.semantics, unidentified internal); only the members m1.CallbackLambda calls.
package q1;

public final class s_2 {
    private s_2() {
    }

    public static void d(v_2 receiver, Object value) {
        receiver.value = value;
    }
}
