// Stand-in for a Compose UI semantics value holder (androidx.compose.ui.semantics, unidentified internal); only the members m1.CallbackLambda calls.
package q1;

public class g_2 {
    public Object a;
}
