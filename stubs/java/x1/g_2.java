// Stand-in for Compose text's font family resolver (internal in androidx.compose.ui.text.font): resolves to the default typeface; only the members m1.CallbackLambda calls.
package x1;

public class g_2 {
    public Object a(r_2 request) {
        return new s_2(android.graphics.Typeface.DEFAULT);
    }
}
