// Stand-in for Compose text's typeface result (internal in androidx.compose.ui.text.font); only the members m1.CallbackLambda calls.
package x1;

public class s_2 {
    public final Object d;

    public s_2(Object d) {
        this.d = d;
    }
}
