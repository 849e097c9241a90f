// Stand-in for a Compose UI semantics receiver (androidx.compose.ui.semantics, unidentified internal); only the members m1.CallbackLambda calls.
package q1;

public class v_2 {
    public Object value;
}
